// Stand-in for the host's cloud middleware: the remote service locator. A module's service name is the system property
// host.iris.<module>; a service is answered as NCLocator answers it.
package com.yonyou.cloud.iuap.iris;

import nc.bs.framework.common.NCLocator;

public class IrisNCLocator {

	private static final IrisNCLocator INSTANCE = new IrisNCLocator();

	public static IrisNCLocator getInstance() {
		return INSTANCE;
	}

	public String getServiceByModule(String module) {
		return System.getProperty("host.iris." + module);
	}

	public <T> T lookup(Class<T> type, String serviceName) {
		return NCLocator.getInstance().lookup(type);
	}
}
