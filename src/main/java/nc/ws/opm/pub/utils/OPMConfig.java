/*
 * Loads a properties file from the NC home's ierp/bin directory once, when the class is first
 * used, and serves its entries by key.
 */
package nc.ws.opm.pub.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import nc.bs.framework.common.RuntimeEnv;
import nc.bs.logging.Logger;

import fendetor.api.rest.log.OPMLogger;

public class OPMConfig {
	private static java.util.Properties properties;
	static {
		File file = new File(RuntimeEnv.getInstance().getNCHome(), "ierp/bin/opmconfig.properties");
		// A missing file leaves properties null; a read failure is logged and keeps whatever
		// entries loaded before it, so getValue returns null for absent keys in both cases.
		if (file.exists()) {
			properties = new java.util.Properties();
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(file);
				properties.load(fis);
			} catch (Exception e) {
				OPMLogger.error("\u521d\u59cb\u5316opmconfig\u914d\u7f6e\u6587\u4ef6\u5f02\u5e38", e);
			} finally {
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException e) {
						Logger.error(e);
					}
				}
			}
		}

	}

	private OPMConfig() {
	}

	public static String getValue(String key) {
		/* 配置文件不存在时没有可读取的配置 */
		if (properties == null) {
			return null;
		}
		return properties.getProperty(key);
	}

}
