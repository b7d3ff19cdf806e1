// Stand-in for the host ERP server: the current thread's invocation info, set by the host side.
package nc.bs.framework.common;

public class InvocationInfoProxy {

	private static final ThreadLocal<InvocationInfoProxy> CURRENT = ThreadLocal.withInitial(InvocationInfoProxy::new);

	private String userDataSource;
	private String groupId;

	public static InvocationInfoProxy getInstance() {
		return CURRENT.get();
	}

	public String getUserDataSource() {
		return userDataSource;
	}

	public void setUserDataSource(String userDataSource) {
		this.userDataSource = userDataSource;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
}
