/*
 * Gives out one shared nc Log named by LOGGER_ID, created on first use. The static error and info
 * helpers write through that Log.
 */
package fendetor.api.rest.log;

import nc.bs.logging.Log;

public class OPMLogger {

	private static final String LOGGER_ID = "openapi";

	private static Log logger = null;

	public static Log getLogger() {

		if (logger == null) {
			logger = Log.getInstance(LOGGER_ID);
		}
		return logger;
	}

	public static void error(String msg) {

		getLogger().error(msg);
	}

	public static void error(String msg, Throwable e) {

		getLogger().error(msg, e);
	}

	public static void info(String info) {
		getLogger().info(info);
	}

}
