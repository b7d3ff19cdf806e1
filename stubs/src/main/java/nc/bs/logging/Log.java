// Stand-in for the host ERP server: a named log, on java.util.logging.
package nc.bs.logging;

import java.util.logging.Level;

public class Log {

	private final java.util.logging.Logger logger;

	private Log(String name) {
		this.logger = java.util.logging.Logger.getLogger(name);
	}

	public static Log getInstance(String name) {
		return new Log(name);
	}

	public void error(Object msg) {
		logger.log(Level.SEVERE, String.valueOf(msg));
	}

	public void error(Object msg, Throwable e) {
		logger.log(Level.SEVERE, String.valueOf(msg), e);
	}

	public void info(Object msg) {
		logger.info(String.valueOf(msg));
	}
}
