// Stand-in for the host ERP server: its default log, "nc", on java.util.logging.
package nc.bs.logging;

public class Logger {

	private static final Log LOG = Log.getInstance("nc");

	public static void error(Object msg) {
		LOG.error(msg);
	}

	public static void error(Object msg, Throwable e) {
		LOG.error(msg, e);
	}
}
