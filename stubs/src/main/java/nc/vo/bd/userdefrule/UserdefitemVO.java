// Stand-in for the host ERP server: a user-defined item, with the document class it refers to.
package nc.vo.bd.userdefrule;

public class UserdefitemVO {

	private final String classid;
	private int propindex;

	public UserdefitemVO(String classid, int propindex) {
		this.classid = classid;
		this.propindex = propindex;
	}

	public String getClassid() {
		return classid;
	}

	public int getPropindex() {
		return propindex;
	}

	public void setPropindex(int propindex) {
		this.propindex = propindex;
	}
}
