// Stand-in for the host's cloud middleware: configuration key names.
package com.yonyou.cloud.common;

public interface IConfigKey {

	class Keys {
		/** this application's code, read from the system property of the same name */
		public static final String APP_CODE = "host.appCode";
	}
}
