// Stand-in for the host's cloud middleware: cloud-native mode is the system property host.cloudNative, read on every call.
package com.yonyou.cloud.ncc;

public class NCCEnv {

	public static boolean isCloudNative() {
		return Boolean.getBoolean("host.cloudNative");
	}
}
