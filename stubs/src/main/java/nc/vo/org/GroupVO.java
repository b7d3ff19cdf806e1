// Stand-in for the host ERP server: a group, a row of org_group.
package nc.vo.org;

import nc.vo.pub.SuperVO;

public class GroupVO extends SuperVO {

	private static final long serialVersionUID = 1L;

	private String code;
	private String tenantid;

	@Override
	public String getTableName() {
		return "org_group";
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getTenantid() {
		return tenantid;
	}

	public void setTenantid(String tenantid) {
		this.tenantid = tenantid;
	}
}
