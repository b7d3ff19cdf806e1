// Stand-in for the host ERP server: finds the documents of one document type.
package nc.pubitf.bd.accessor;

import nc.vo.bd.accessor.IBDData;

public interface IGeneralAccessor {

	IBDData getDocByPk(String pk);

	IBDData[] getDocbyPks(String[] pks);

	IBDData getDocByCode(String pk_org, String code);

	IBDData[] getDocByCodes(String pk_org, String[] codes);

	IBDData getDocByNameWithMainLang(String pk_org, String name);

	IBDData[] getDocByNamesWithMainLang(String pk_org, String[] names);
}
