/*
 * Converts reference-field values between primary key, code and main-language name. Each lookup
 * starts from a metadata bean and an attribute path, or from a document VO, and resolves the
 * referenced document type to an IGeneralAccessor through GeneralAccessorFactory. It then asks
 * that accessor for IBDData records. Single-value methods return one field of the found record, or
 * null. Array methods remove duplicate inputs with a HashSet, fetch all records in one call and
 * pass them to the converTo helpers, which build ordered maps keyed by code, name or pk.
 */
package fendetor.api.rest.json;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import nc.md.model.IAttribute;
import nc.md.model.IBean;
import nc.md.model.impl.Attribute;
import nc.md.util.MDManageUtil;
import nc.md.util.MDUtil;
import nc.pubitf.bd.accessor.GeneralAccessorFactory;
import nc.pubitf.bd.accessor.IGeneralAccessor;
import nc.vo.bd.accessor.IBDData;
import nc.vo.bd.accessor.NullGeneralAccessor;
import nc.vo.bd.config.BDModeSelectedVO;
import nc.vo.util.BDModeManager;

/**
 * 翻译数据实体的pk为code、name等工具方法 表示属性对应的参照档案
 */
public class TranslateUtils {
	/**
	 * 翻译数据实体的code为pk
	 * 
	 * @param bean
	 *            数据实体模型
	 * @param fieldpath
	 *            线性全路径，根据名称
	 * @param codeValue
	 *            code
	 * @param orgValue
	 *            组织值
	 * @return pk值
	 */
	public static String trancelateCodeToID(IBean bean, String fieldpath, String codeValue, String orgValue) {
		IBDData bdData = getBDDataByCode(bean, fieldpath, codeValue, orgValue);
		// A missing record, or a lookup that found no accessor, gives null here rather than an
		// exception.
		if (bdData == null) {
			return null;
		}
		return bdData.getPk();
	}

	/**
	 * 翻译数据实体的code为pk
	 * 
	 * @param bean
	 *            数据实体模型
	 * @param fieldpath
	 *            线性全路径，根据名称
	 * @param codeValues
	 *            code
	 * @param orgValue
	 *            组织值
	 * @return code到pk的映射
	 */
	public static Map<String,String> trancelateCodeToID(IBean bean, String fieldpath, String[] codeValues, String orgValue) {
		// Duplicate codes are removed before the query, so the map has at most one entry per code.
		// Codes with no record are absent from the map, not mapped to null.
		IBDData[] bdDatas = getBDDataByCode(bean, fieldpath, codeValues, orgValue);
		return converToCodeIDMap(bdDatas);
	}

	/**
	 * name转pk NAME被翻译时，使用的是主语言的值，
	 * 
	 * @param bean
	 * @param fieldpath
	 * @param namevalue
	 * @param orgvalue
	 * @return
	 */
	public static String trancelateNameToID(IBean bean, String fieldpath, String namevalue, String orgvalue) {
		// The name is matched only against the main-language value, because getBDDataByName calls
		// getDocByNameWithMainLang.
		IBDData bdData = getBDDataByName(bean, fieldpath, namevalue, orgvalue);
		if (bdData == null) {
			return null;
		}
		return bdData.getPk();
	}
	
	/**
	 * name转pk NAME被翻译时，使用的是主语言的值，
	 * 
	 * @param bean
	 * @param fieldpath
	 * @param nameValues
	 * @param orgValue
	 * @return
	 */
	public static Map<String,String> trancelateNameToID(IBean bean, String fieldpath, String[] nameValues, String orgValue) {
		// If two returned records have the same name text, the later one in the array replaces the
		// earlier pk in the map.
		IBDData[] bdDatas = getBDDataByName(bean, fieldpath, nameValues, orgValue);
		return converToNameIDMap(bdDatas);
	}

	/**
	 * 翻译数据实体的pk为code
	 * 
	 * @param bean
	 *            数据实体模型
	 * @param fieldpath
	 *            线性全路径，根据名称
	 * @param id
	 *            pk
	 * @return code 值
	 */
	public static String tancelateIDToCode(IBean bean, String fieldpath, String id) {
		IGeneralAccessor accessor = getAccessor(bean, fieldpath);
		// For a field that is not a reference type, getAccessor returns NullGeneralAccessor, so
		// the lookup goes through that object instead of a document accessor.
		IBDData bdData = accessor.getDocByPk(id);
		if (bdData == null) {
			return null;
		}
		return bdData.getCode();
	}

	/**
	 * 翻译数据实体的pk为code
	 * 
	 * @param bean
	 *            数据实体模型
	 * @param fieldpath
	 *            线性全路径，根据名称
	 * @param ids
	 *            pk
	 * @return pk到code的映射
	 */
	public static Map<String, String> translateIDToCode(IBean bean, String fieldpath, String[] ids) {
		// Each returned record adds one pk to code entry. Ids that were not found are left out of
		// the map.
		IBDData[] bdDatas = getBDDataByID(bean, fieldpath, ids);
		return converToIdCodeMap(bdDatas);
	}

	/**
	 * 翻译数据实体的pk为code
	 * 
	 * @param vo
	 *            档案数据
	 * @param ids
	 *            pk
	 * @return pk到code的映射
	 */
	public static Map<String, String> translateIDToCode(Object vo, String[] ids) {
		// The accessor comes from the metadata bean of the VO itself, not from an attribute path,
		// so the ids must belong to that document type.
		IBDData[] bdDatas = getBDDataByID(vo, ids);
		return converToIdCodeMap(bdDatas);
	}

	/**
	 * 翻译数据实体的pk为name
	 * 
	 * @param bean
	 *            数据实体模型
	 * @param fieldpath
	 *            线性全路径，根据名称
	 * @param ids
	 *            pk
	 */
	public static Map<String, String> translateID2Name(IBean bean, String fieldpath, String[] ids) {
		IBDData[] bdDatas = getBDDataByID(bean, fieldpath, ids);
		return converToIdNameMap(bdDatas);
	}

	/**
	 * 翻译数据实体的pk为name
	 * 
	 * @param vo
	 *            档案数据
	 * @param ids
	 *            pk
	 */
	public static Map<String, String> translateID2Name(Object vo, String[] ids) {
		IBDData[] bdDatas = getBDDataByID(vo, ids);
		return converToIdNameMap(bdDatas);
	}

	/**
	 * The ids are passed on as given, without the duplicate removal that the Object-based overload
	 * applies.
	 */
	public static IBDData[] getBDDataByID(IBean bean, String fieldpath, String[] ids) {
		IGeneralAccessor accessor = getAccessor(bean, fieldpath);
		return accessor.getDocbyPks(ids);
	}

	public static IBDData getBDDataByID(IBean bean, String fieldpath, String id) {
		IGeneralAccessor accessor = getAccessor(bean, fieldpath);
		return accessor.getDocByPk(id);
	}

	public static IBDData getBDDataByCode(IBean bean, String fieldpath, String codeValue, String orgValue) {
		IGeneralAccessor accessor = getAccessor(bean, fieldpath);
		if (accessor != null) {
			// The organization value is the first argument, so the code is looked up within that
			// organization.
			return accessor.getDocByCode(orgValue, codeValue);
		}
		return null;
	}

	public static IBDData[] getBDDataByCode(IBean bean, String fieldpath, String[] codeValues, String orgValue) {
		IGeneralAccessor accessor = getAccessor(bean, fieldpath);
		Set<String> codeValueSet = new HashSet<String>();
		// Arrays.asList needs a non-null array. For example, {"A","B","A"} queries only two codes.
		// The HashSet also drops the caller's order, so the order of results depends on the
		// accessor.
		codeValueSet.addAll(Arrays.asList(codeValues));
		if (accessor != null) {
			return accessor.getDocByCodes(orgValue, codeValueSet.toArray(new String[codeValueSet.size()]));
		}
		return null;
	}

	public static IBDData getBDDataByName(IBean bean, String fieldpath, String namevalue, String orgvalue) {
		IGeneralAccessor accessor = getAccessor(bean, fieldpath);
		if (accessor != null) {
			return accessor.getDocByNameWithMainLang(orgvalue, namevalue);
		}
		return null;
	}

	public static IBDData[] getBDDataByName(IBean bean, String fieldpath, String[] nameValues, String orgValue) {
		IGeneralAccessor accessor = getAccessor(bean, fieldpath);
		Set<String> nameValueSet = new HashSet<String>();
		// As in the code overload, duplicate names are sent only once and their order is not kept.
		nameValueSet.addAll(Arrays.asList(nameValues));
		if (accessor != null) {
			return accessor.getDocByNamesWithMainLang(orgValue, nameValueSet.toArray(new String[nameValueSet.size()]));
		}
		return null;
	}

	public static IGeneralAccessor getAccessor(IBean bean, String fieldpath) {
		// The path must resolve to an attribute; the next line reads its data type.
		IAttribute attribute = bean.getAttributeByPath(fieldpath);
		if (MDUtil.isRefType(attribute.getDataType())) {
			// Only reference-typed attributes reach this cast to the concrete Attribute class,
			// which is needed to read the data type ID. Every other type gets NullGeneralAccessor.
			Attribute attr = (Attribute) attribute;
			return getAccessor(attr);
		}
		return NullGeneralAccessor.getInstance();
	}

	/**
	 * Returns the metadata class ID of the referenced document for a reference attribute. It
	 * returns null for any other type, or when that ID is missing.
	 */
	public static String getDocDataTypeId(IBean bean, String fieldpath) {
		IAttribute attribute = bean.getAttributeByPath(fieldpath);
		if (MDUtil.isRefType(attribute.getDataType())) {
			Attribute attr = (Attribute) attribute;
			if (attr != null && attr.getDataTypeID() != null) {
				return attr.getDataTypeID();
			}
		} else {
			return null;
		}
		return null;
	}

	public static BDModeSelectedVO getBDModeSelectedVO(IBean bean, String fieldpath) {
		String docid = getDocDataTypeId(bean, fieldpath);
		// A null docid means the field is not a reference, so no mode is looked up.
		if (docid == null) {
			return null;
		}
		return BDModeManager.getInstance().getBDModeSelectedVOByMDClassID(docid);
	}

	public static IGeneralAccessor getAccessor(Attribute attr) {
		if (attr != null && attr.getDataTypeID() != null) {
			// For a reference attribute, the data type ID is the metadata class ID that the
			// factory uses to choose the accessor.
			String docid = attr.getDataTypeID();
			return GeneralAccessorFactory.getAccessor(docid);
		}
		return NullGeneralAccessor.getInstance();
	}

	public static IGeneralAccessor getAccessor(Object containmentObject, String fieldpath) {
		// The bean is the metadata of the VO's class. A VO with no known bean gets
		// NullGeneralAccessor.
		IBean bean = MDManageUtil.getBeanByContainedObject(containmentObject);
		if (bean == null) {
			return NullGeneralAccessor.getInstance();
		}
		return getAccessor(bean, fieldpath);
	}

	public static IGeneralAccessor getAccessor(Object docVO) {
		IBean bean = MDManageUtil.getBeanByContainedObject(docVO);
		if (bean == null) {
			return NullGeneralAccessor.getInstance();
		}
		// Uses the bean's own ID, so docVO is treated as a record of the document type itself, not
		// as a container of reference fields.
		return GeneralAccessorFactory.getAccessor(bean.getID());
	}

	public static IBDData[] getBDDataByCode(Object docVO, String[] codeValues, String orgValue) {
		IGeneralAccessor accessor = getAccessor(docVO);
		Set<String> codeValueSet = new HashSet<String>();
		codeValueSet.addAll(Arrays.asList(codeValues));
		if (accessor != null) {
			return accessor.getDocByCodes(orgValue, codeValueSet.toArray(new String[codeValueSet.size()]));
		}
		return null;
	}

	public static IBDData[] getBDDataByID(Object docVO, String[] ids) {
		IGeneralAccessor accessor = getAccessor(docVO);
		Set<String> idSet = new HashSet<String>();
		idSet.addAll(Arrays.asList(ids));
		if (accessor != null) {
			return accessor.getDocbyPks(idSet.toArray(new String[0]));
		}
		return null;
	}

	public static Map<String, String> trancelateCodeToID(Object docVO, String[] codeValues, String orgValue) {
		IBDData[] bdDatas = getBDDataByCode(docVO, codeValues, orgValue);
		return converToCodeIDMap(bdDatas);
	}

	/**
	 * The LinkedHashMap keeps the order of the array, and null records are skipped. A null or
	 * empty array gives an immutable empty map. A repeated code keeps the pk of its last record.
	 */
	public static Map<String, String> converToCodeIDMap(IBDData[] bdDatas) {

		if (bdDatas == null || bdDatas.length == 0) {
			return Collections.emptyMap();
		}

		Map<String, String> result = new LinkedHashMap<String, String>();

		for (IBDData bdData : bdDatas) {
			if (bdData != null) {
				result.put(bdData.getCode(), bdData.getPk());
			}
		}
		return result;
	}

	public static Map<String, String> converToNameIDMap(IBDData[] bdDatas) {

		if (bdDatas == null || bdDatas.length == 0) {
			return Collections.emptyMap();
		}

		Map<String, String> result = new LinkedHashMap<String, String>();

		for (IBDData bdData : bdDatas) {
			if (bdData != null) {
				// The key is the text of the record's name object. Records with the same text
				// merge into one entry that holds the last pk.
				result.put(bdData.getName().getText(), bdData.getPk());
			}
		}
		return result;
	}

	public static Map<String, String> converToIdCodeMap(IBDData[] bdDatas) {

		if (bdDatas == null || bdDatas.length == 0) {
			return Collections.emptyMap();
		}

		Map<String, String> result = new LinkedHashMap<String, String>();

		for (IBDData bdData : bdDatas) {
			if (bdData != null) {
				// Keyed by pk, so a record repeated in the array produces only one entry.
				result.put(bdData.getPk(), bdData.getCode());
			}
		}
		return result;
	}

	public static Map<String, String> converToIdNameMap(IBDData[] bdDatas) {

		if (bdDatas == null || bdDatas.length == 0) {
			return Collections.emptyMap();
		}

		Map<String, String> result = new LinkedHashMap<String, String>();

		for (IBDData bdData : bdDatas) {
			if (bdData != null) {
				// The same null and empty rules apply as in the other converters, with the name
				// text as the value.
				result.put(bdData.getPk(), bdData.getName().getText());
			}
		}
		return result;
	}
}
