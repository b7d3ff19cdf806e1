/*
 * Static helpers shared by the JSON adapters. They map an attribute's JavaType to the class Gson
 * reads it as, replace a reference-document primary key with display data when writing, and turn
 * that data back into the key when reading.
 */
package fendetor.api.rest.json;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import nc.md.MDBaseQueryFacade;
import nc.md.model.IBean;
import nc.md.model.MetaDataException;
import nc.pubitf.bd.accessor.GeneralAccessorFactory;
import nc.pubitf.bd.accessor.IGeneralAccessor;
import nc.vo.bd.accessor.IBDData;
import nc.vo.ml.MultiLangContext;
import nc.vo.pub.IAttributeMeta;
import nc.vo.pub.JavaType;
import nc.vo.pub.lang.MultiLangText;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDateTime;
import nc.vo.pub.lang.UFDouble;
import nc.vo.pub.lang.UFLiteralDate;
import nc.vo.pub.lang.UFTime;
import nc.vo.pubapp.pattern.exception.ExceptionUtils;

public class ConverJSonUtils {

	public static Class<?> getAttrType(IAttributeMeta attrMeta) {
		JavaType javaType = attrMeta.getJavaType();
		// UFStringEnum is read as String and UFFlag as Integer. Unlisted types fall back to
		// Object.class, for which Gson builds generic values such as maps, lists or Double
		// numbers.
		switch (javaType) {
		case String:
			return String.class;
		case BigDecimal:
			return BigDecimal.class;
		case Integer:
			return Integer.class;
		case UFDouble:
			return UFDouble.class;
		case UFBoolean:
			return UFBoolean.class;
		case UFDate:
			return UFDate.class;
		case UFDateTime:
			return UFDateTime.class;
		case UFTime:
			return UFTime.class;
		case UFStringEnum:
			return String.class;
		case UFFlag:
			return Integer.class;
		case UFLiteralDate:
			return UFLiteralDate.class;
		default:
			return Object.class; // 先全部使用Object，动态变化

		}
	}

	/**
	 * The value is returned unchanged when it is null, when it has no reference document, or when
	 * the accessor finds no data for the key. Otherwise the IBDData found for the key is returned
	 * in its place. A MetaDataException is passed to wrappException.
	 */
	public static Object processAttrValueForWrite(String fieldname, IAttributeMeta attrMeta, Object fieldValue) {

		String refDoc = attrMeta.getReferenceDoc();
		if (fieldValue == null || refDoc == null) {
			return fieldValue;
		}
		String entityName = attrMeta.getVOMeta().getEntityName();
		try {
			IBean bean = MDBaseQueryFacade.getInstance().getBeanByFullName(entityName);
			IGeneralAccessor accessor = TranslateUtils.getAccessor(bean, fieldname);
			IBDData bdData = accessor.getDocByPk(fieldValue.toString());
			if (bdData == null) {
				return fieldValue;
			}
			return bdData;
		} catch (MetaDataException e) {
			ExceptionUtils.wrappException(e);
		}
		return fieldValue;
	}

	/*
	 * 引用档案属性写出时转换为包含name、code、pk的Map，找不到档案数据时返回原值。
	 */
	public static Object processAttrValueForWrite(IAttributeMeta attrMeta, Object fieldValue,BeanRefDocHelper helper) {
		if (fieldValue == null) {
			return fieldValue;
		}
		String docId = null;
		if (attrMeta.getVOMeta() != null) {
			docId = helper.getRefDocId(attrMeta.getVOMeta().getEntityName(), attrMeta.getName());
		}
		if (docId == null) {
			return fieldValue;
		}

		// The document ID selects the accessor, and the value's toString is used as the primary
		// key.
		IGeneralAccessor accessor = GeneralAccessorFactory.getAccessor(docId);
		IBDData bdData = accessor.getDocByPk(fieldValue.toString());
		if (bdData != null) {
			Map map = new HashMap();

			MultiLangText text = bdData.getName();
			Integer currentLangSeq = MultiLangContext.getInstance().getCurrentLangSeq();
			// The language sequence is reduced by one to form the text index: sequence 2 reads
			// getText(1).
			String name = text.getText(currentLangSeq - 1);
			map.put("name", name);
			map.put("code", bdData.getCode());
			map.put("pk", bdData.getPk());
			return map;
		}
		return fieldValue;
	}

	/**
	 * Uses the same document ID lookup as the write path, so attributes treated as references on
	 * read match those converted on write.
	 */
	public static boolean isRefDocAttr(IAttributeMeta attrMeta,BeanRefDocHelper helper) {
		String docId = null;
		if (attrMeta.getVOMeta() != null) {
			docId = helper.getRefDocId(attrMeta.getVOMeta().getEntityName(), attrMeta.getName());
		}
		return docId != null;
	}

	/**
	 * Reverses the write conversion: an IBDData, such as a BDDataVO parsed by Gson, is replaced by
	 * its pk. Any other value, including a plain key string, passes through unchanged.
	 */
	public static Object processAttrValueForRead(Object value) {
		if (value == null)
			return value;
		if (IBDData.class.isAssignableFrom(value.getClass())) {
			value = ((IBDData) value).getPk();
		}
		return value;
	}

}
