// Stand-in for the host ERP server: its home folder is the system property host.home.
package nc.bs.framework.common;

public class RuntimeEnv {

	private static final RuntimeEnv INSTANCE = new RuntimeEnv();

	public static RuntimeEnv getInstance() {
		return INSTANCE;
	}

	public String getNCHome() {
		return System.getProperty("host.home");
	}
}
