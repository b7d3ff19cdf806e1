// Stand-in for the host ERP server: the pubapp log, handed on to the default log.
package nc.vo.pubapp.pattern.log;

import nc.bs.logging.Logger;

public class Log {

	public static void error(Object msg) {
		Logger.error(msg);
	}
}
