// Stand-in for the host's cloud middleware: runtime settings, read from system properties.
package com.yonyou.cloud.middleware;

public class MiddlewareRuntimeEnvironment {

	public static Object get(String key) {
		return System.getProperty(key);
	}
}
