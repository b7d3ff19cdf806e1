// Stand-in for the host ERP server: a user.
package nc.vo.sm;

import nc.vo.pub.SuperVO;

public class UserVO extends SuperVO {

	private static final long serialVersionUID = 1L;

	private String user_code;

	public String getUser_code() {
		return user_code;
	}

	public void setUser_code(String user_code) {
		this.user_code = user_code;
	}
}
