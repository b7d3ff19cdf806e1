/*
 * Finds, for an attribute of a metadata bean, the ID of the document (档案) that its values refer
 * to. For a plain reference attribute this is the attribute's data type ID. For a custom attribute
 * it comes from a bean-and-attribute keyed table that the user-defined item service fills for all
 * beans at once. For a freedom attribute, the attribute's column index selects an item of the
 * "materialassistant" rule. Both tables are loaded lazily on first use, using the current group
 * ID, and are kept for the life of the helper.
 */
package fendetor.api.rest.json;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nc.bs.framework.common.InvocationInfoProxy;
import nc.bs.framework.common.NCLocator;
import nc.itf.bd.userdefitem.IUserdefitemQryService;
import nc.md.model.IAttribute;
import nc.md.model.IBean;
import nc.md.model.impl.Attribute;
import nc.md.util.MDUtil;
import nc.vo.bd.userdefrule.UserdefItemUtil;
import nc.vo.bd.userdefrule.UserdefitemVO;
import nc.vo.pub.BusinessException;
import nc.vo.pubapp.pattern.exception.ExceptionUtils;

import org.apache.commons.lang3.ArrayUtils;

/**
 * 实体引用档案查找帮助 实体名称和引用档案ID的对照。
 * 自定义档案的键为：实体全名+"."+属性名称
 */
public class BeanRefDocHelper {
	/**
	 * When two beans share a full name, the later one replaces the earlier in the map.
	 */
	public BeanRefDocHelper(IBean beans[]) {
		for (IBean bean : beans) {
			String entityName = bean.getFullName();
			entityNameToBean.put(entityName, bean);
		}
	}

	/**
	 * Although declared after the constructor, this initializer runs before the constructor body,
	 * so the map is ready inside the loop.
	 */
	private Map<String, IBean> entityNameToBean = new HashMap<String, IBean>();

	public String getRefDocId(String entityName, String name) {
		IBean bean = this.entityNameToBean.get(entityName);
		if (bean == null)
			return null;
		IAttribute attribute = bean.getAttributeByPath(name);
		if (attribute == null)
			return null;
		// The checks run in order, so an attribute that counts as a reference type is never
		// treated as custom or freedom.
		if (MDUtil.isRefType(attribute.getDataType()))// 普通参照
			return ((Attribute)attribute).getDataTypeID();
		else if (MDUtil.isCustom(attribute.getDataType()))// 自定义档案
			return getDocIdOfCustom(bean, attribute);
		else if (MDUtil.isFreedom(attribute.getDataType()))// 自由档案
			return getDocIdOfFreedom(attribute);
		// Any other data type has no reference document, and callers treat null as "not a
		// reference attribute".
		return null;
	}

	// 自定义档案相关属性，设定参照档案主键的过程
	private Map<String, String> customDocIDs;

	private String getDocIdOfCustom(IBean bean, IAttribute attribute) {
		// The first custom lookup runs one service query per bean, covering every bean in the
		// helper and not only the one asked about.
		if (customDocIDs == null)
			initCustomDocIDs();

		String key = buildCustomKey(bean, attribute.getName());
		return customDocIDs.get(key);
	}

	/**
	 * For example, bean full name "a.B" with attribute "def1" gives the key "a.B.def1";
	 * initCustomDocIDs must build keys in the same way.
	 */
	protected String buildCustomKey(IBean bean, String attrName) {
		return bean.getFullName() + "." + attrName;
	}

	private void initCustomDocIDs() {
		customDocIDs = new HashMap<String, String>();
		Collection<IBean> beans = entityNameToBean.values();
		for (IBean bean : beans) {
			String id = bean.getID();
			List<String> attrPaths = getCustomAttr(bean);
			Map<String, UserdefitemVO> userdefitemVOs = getUserdefitemVOsByPropertyNames(id, attrPaths);
			for (Map.Entry<String, UserdefitemVO> entry : userdefitemVOs.entrySet()) {
				String attrName = entry.getKey();
				UserdefitemVO userdefitemVO = entry.getValue();
				// Items without a classid get no entry, so lookups for those attributes return
				// null.
				if (userdefitemVO == null || userdefitemVO.getClassid() == null) {
					continue;
				}
				String key = buildCustomKey(bean, attrName);
				customDocIDs.put(key, userdefitemVO.getClassid());
			}

		}
	}

	protected Map<String, UserdefitemVO> getUserdefitemVOsByPropertyNames(String id, List<String> attrPaths) {
		Map<String, UserdefitemVO> userdefitemVOs = null;
		try {
			userdefitemVOs = NCLocator.getInstance().lookup(IUserdefitemQryService.class)
					.queryUserdefitemVOsByPropertyNames(id, attrPaths, InvocationInfoProxy.getInstance().getGroupId());
		} catch (BusinessException e) {
			ExceptionUtils.wrappException(e);
		}
		// A null service result becomes an empty map, so the loop in initCustomDocIDs needs no
		// null check.
		if (userdefitemVOs == null) {
			return new HashMap<String, UserdefitemVO>();
		}
		return userdefitemVOs;
	}

	protected List<String> getCustomAttr(IBean bean) {
		List<String> attrPaths = new ArrayList<String>();
		for (IAttribute attribute : bean.getAttributes()) {
			if (MDUtil.isCustom(attribute.getDataType())) {
				attrPaths.add(attribute.getName());
			}
		}
		return attrPaths;
	}

	// 自由档案相关属性，设定参照档案主键的过程
	private Map<Integer, UserdefitemVO> freedomDocs;
	private static final String MATERIALASSISTANT = "materialassistant";// 自由档案属性配置规则编码

	private String getDocIdOfFreedom(IAttribute attribute) {
		if (freedomDocs == null)
			initFreedomDocs();
		try {
			// The attribute name is turned into a column index, which must match the keys produced
			// by initFreedomDocs.
			int index = UserdefItemUtil.getUserdefColumnIndex(attribute.getName());
			UserdefitemVO userdefitemVO = freedomDocs.get(index);
			if (userdefitemVO == null)
				return null;
			return userdefitemVO.getClassid();
		} catch (BusinessException e) {
			ExceptionUtils.wrappException(e);
		}
		return null;
	}

	private static final int IPREFIX = 5;
	private static final int IPREFIX_NEW_MAX = 150;
	private static final int IPREFIX_NEW_MIN = 100;

	private void initFreedomDocs() {
		freedomDocs = new HashMap<Integer, UserdefitemVO>();
		UserdefitemVO marDefItemVOs[] = null;
		try {
			marDefItemVOs = NCLocator.getInstance().lookup(IUserdefitemQryService.class)
					.queryUserdefitemVOsByUserdefruleCode(MATERIALASSISTANT,
							InvocationInfoProxy.getInstance().getGroupId());
		} catch (BusinessException e) {
			ExceptionUtils.wrappException(e);
		}
		// With no rule items the table stays empty, so every freedom lookup returns null; it is
		// not reloaded, because the map is already non-null.
		if (ArrayUtils.isEmpty(marDefItemVOs))
			return;
		for (UserdefitemVO item : marDefItemVOs) {
			int newIndex = 0;
			int propindex = item.getPropindex();
			// Traced: propindex 30 becomes 25; 120 becomes 120 - 150 = -30; 160 becomes 160 - 5 -
			// 50 = 105.
			if (propindex < IPREFIX_NEW_MIN) {
				newIndex = propindex - IPREFIX;
			} else if (propindex >= IPREFIX_NEW_MIN && propindex < IPREFIX_NEW_MAX) {
				newIndex = propindex - IPREFIX_NEW_MAX;
			} else {
				newIndex = propindex - IPREFIX - (IPREFIX_NEW_MAX - IPREFIX_NEW_MIN);
			}
			// This overwrites propindex on the item object returned by the service.
			item.setPropindex(newIndex);
			// Only positive results are stored, so propindex 5 (giving 0) and anything from 100 to
			// 149 (giving a negative number) are never found.
			if (newIndex > 0) {
				freedomDocs.put(Integer.valueOf(newIndex), item);
			}
		}
	}

}
