// Stand-in for the host ERP server: a document's data. pk_org, parentPk, pk_group and level are the fields that JSON
// output leaves out.
package nc.vo.bd.accessor;

import nc.vo.pub.lang.MultiLangText;

public class BDDataVO implements IBDData {

	private String pk;
	private String code;
	private MultiLangText name;
	private String pk_org;
	private String parentPk;
	private String pk_group;
	private Integer level;

	public BDDataVO(String pk, String code, MultiLangText name, String pk_org) {
		this.pk = pk;
		this.code = code;
		this.name = name;
		this.pk_org = pk_org;
	}

	@Override
	public String getPk() {
		return pk;
	}

	@Override
	public String getCode() {
		return code;
	}

	@Override
	public MultiLangText getName() {
		return name;
	}

	public String getPk_org() {
		return pk_org;
	}
}
