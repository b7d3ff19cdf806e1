/*
 * Checks ThirdappCache lookups of third-party apps and their API permissions against an in-memory
 * H2 data source named apps. That data source is rebuilt before each test from the module's
 * thirdapp.sql script. app1 is related to one regular-expression path and to two odd patterns, a
 * tilde and a single space; lonely has no relation at all. The cloud-native test empties the
 * tables after its first calls and changes the app code. It then expects earlier answers to come
 * from Redis, while unseen apps fail with a not-found message instead of null.
 */
package nc.ws.opm.pub.cache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import fendetor.api.rest.json.Host;
import nc.bs.framework.common.InvocationInfoProxy;
import nc.vo.pub.BusinessException;

class ThirdappCacheTest {

	@BeforeEach
	void dataSource() throws Exception {
		// The user data source is held per thread, so it must be set on the test thread before any
		// lookup reads the tables.
		InvocationInfoProxy.getInstance().setUserDataSource("apps");
		Host.sql("apps", "drop all objects", "runscript from 'classpath:/nc/ws/opm/thirdapp/thirdapp.sql'",
				"insert into opm_thirdapp values ('app1', 'ERP'), ('lonely', 'no apis')",
				"insert into opm_relateapi values ('app1', '/api/.*'), ('app1', '~'), ('app1', ' ')");
	}

	@AfterEach
	void settings() {
		System.clearProperty("host.cloudNative");
		System.clearProperty("host.iris.opm");
		System.clearProperty("host.appCode");
	}

	private static void fails(String message, Executable call) {
		assertEquals(message, assertThrows(BusinessException.class, call).getMessage());
	}

	@Test
	void localModeAsksTheService() throws Exception {
		assertEquals("ERP", ThirdappCache.getThirdAppInfoByAppId("app1").getApp_name());
		assertNull(ThirdappCache.getThirdAppInfoByAppId("nobody"));
		ThirdappCache.checkApiAuthority("app1", "/api/user");
		// /v1/api/user contains /api/user but is refused, so the test expects the pattern /api/.*
		// to match the whole path.
		fails("第三方应用【app1】没有【/v1/api/user】的权限", () -> ThirdappCache.checkApiAuthority("app1", "/v1/api/user"));
		// The tilde and the blank are stored relations, yet asking for them literally must still
		// be refused.
		fails("第三方应用【app1】没有【~】的权限", () -> ThirdappCache.checkApiAuthority("app1", "~"));
		fails("第三方应用【app1】没有【 】的权限", () -> ThirdappCache.checkApiAuthority("app1", " "));
		fails("第三方应用【lonely】没有关联的api", () -> ThirdappCache.checkApiAuthority("lonely", "/api/user"));
	}

	@Test
	void cloudNativeModeCachesInRedis() throws Exception {
		System.setProperty("host.cloudNative", "true");
		System.setProperty("host.iris.opm", "opm-service");
		System.setProperty("host.appCode", "OPM-SERVICE");
		assertEquals("ERP", ThirdappCache.getThirdAppInfoByAppId("app1").getApp_name());
		ThirdappCache.checkApiAuthority("app1", "/api/user");
		// From here the tables are empty, so every success below must come from what the first two
		// calls cached.
		Host.sql("apps", "delete from opm_thirdapp", "delete from opm_relateapi");
		System.setProperty("host.appCode", "another-app");
		assertEquals("ERP", ThirdappCache.getThirdAppInfoByAppId("app1").getApp_name());
		ThirdappCache.checkApiAuthority("app1", "/api/order");
		fails("第三方应用【app1】没有【/v1/api/user】的权限", () -> ThirdappCache.checkApiAuthority("app1", "/v1/api/user"));
		fails("第三方应用【nobody】不存在，请检查", () -> ThirdappCache.getThirdAppInfoByAppId("nobody"));
		fails("第三方应用【nobody】没有关联的api", () -> ThirdappCache.checkApiAuthority("nobody", "/api/user"));
	}
}
