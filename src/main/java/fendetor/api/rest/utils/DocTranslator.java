/*
 * Translates between document codes, names and primary keys for one field of a value object. The
 * SuperVO overloads first turn the VO's metadata entity name into a metadata bean, then hand that
 * bean, the field and the values to TranslateUtils. The overloads that take a plain document
 * object pass it to TranslateUtils unchanged.
 */
package fendetor.api.rest.utils;

import java.util.Map;

import nc.md.IMDQueryFacade;
import nc.md.MDBaseQueryFacade;
import nc.md.model.IBean;
import nc.md.model.MetaDataException;
import nc.vo.pub.IVOMeta;
import nc.vo.pub.SuperVO;
import nc.vo.pubapp.pattern.exception.ExceptionUtils;

import fendetor.api.rest.json.TranslateUtils;

public class DocTranslator {

	/**
	 * A null VO gives a null bean, which is still passed on to TranslateUtils.
	 */
	public static String translateCode2ID(SuperVO vo, String field, String codeValue, String orgValue) {
		IBean bean = DocTranslator.getBeanBySuperVO(vo);
		return TranslateUtils.trancelateCodeToID(bean, field, codeValue, orgValue);
	}

	public static String translateName2ID(SuperVO vo, String field, String namevalue, String orgvalue) {
		IBean bean = DocTranslator.getBeanBySuperVO(vo);
		return TranslateUtils.trancelateNameToID(bean, field, namevalue, orgvalue);
	}

	public static Map<String, String> translateID2Code(SuperVO vo, String field, String... pks) {
		IBean bean = DocTranslator.getBeanBySuperVO(vo);
		return TranslateUtils.translateIDToCode(bean, field, pks);
	}

	/**
	 * No bean lookup here: the document object itself goes to TranslateUtils together with the
	 * keys.
	 */
	public static Map<String, String> translateID2Code(Object docVO, String... pks) {
		return TranslateUtils.translateIDToCode(docVO, pks);
	}

	public static Map<String, String> translateID2Name(SuperVO vo, String field, String... pks) {
		IBean bean = DocTranslator.getBeanBySuperVO(vo);
		return TranslateUtils.translateID2Name(bean, field, pks);
	}

	public static Map<String, String> translateID2Name(Object docVO, String... pks) {
		return TranslateUtils.translateID2Name(docVO, pks);
	}

	/**
	 * Returns null for a null VO. Otherwise it looks up the bean by the VO's full entity name. A
	 * MetaDataException is given to ExceptionUtils.wrappException, and null is returned if control
	 * comes back from it.
	 */
	private static IBean getBeanBySuperVO(SuperVO vo) {
		if (vo == null) {
			return null;
		}
		IVOMeta meta = vo.getMetaData();
		String entityName = meta.getEntityName();
		IMDQueryFacade queryFacade = MDBaseQueryFacade.getInstance();
		try {
			return queryFacade.getBeanByFullName(entityName);
		} catch (MetaDataException e) {
			ExceptionUtils.wrappException(e);
		}
		return null;
	}
}
