// Stand-in for the host ERP server: the management mode chosen for a document class.
package nc.vo.bd.config;

public class BDModeSelectedVO {

	private final String mdclassid;
	private final int managemode;

	public BDModeSelectedVO(String mdclassid, int managemode) {
		this.mdclassid = mdclassid;
		this.managemode = managemode;
	}

	public String getMdclassid() {
		return mdclassid;
	}

	public int getManagemode() {
		return managemode;
	}
}
