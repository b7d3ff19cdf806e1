/*
 * Checks that OAuthCache stores, returns and removes each kind of OAuth entry: app codes, refresh
 * tokens, login info, access tokens, app-id tokens, redirect URIs and replay nonces. It also
 * checks that the host.redis property switches between the module's cache service and Redis, and
 * that the property is read on every call. Each test prefixes its keys with its mode so the two
 * tests' entries cannot collide. The property is cleared after each test, so the next test starts
 * in local mode.
 */
package nc.ws.opm.pub.cache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import nc.bs.framework.common.NCLocator;
import nc.impl.opm.prv.CacheServiceImpl;
import nc.itf.opm.prv.ICacheService;

class OAuthCacheTest {

	@AfterEach
	void localMode() {
		System.clearProperty("host.redis");
	}

	/** puts, reads back and removes each kind of entry, in the mode set now */
	private static void roundTrip(String mode, Map<String, Object> absentHash) {
		Map<String, Object> map = Map.of(OAuthCache.USERCODE, "u1", OAuthCache.DATASOURCE, "ds");
		OAuthCache.put_appcode(mode + "code", map);
		assertEquals(map, OAuthCache.get_appcode(mode + "code"));
		OAuthCache.remove_appcode(mode + "code");
		// After a removal the test expects a map entry to read as absentHash, which is null in
		// local mode and an empty map in Redis mode.
		assertEquals(absentHash, OAuthCache.get_appcode(mode + "code"));

		OAuthCache.put_refreshtoken(mode + "rt", map);
		assertEquals(map, OAuthCache.get_refreshtoken(mode + "rt"));
		OAuthCache.remove_refreshtoken(mode + "rt");
		assertEquals(absentHash, OAuthCache.get_refreshtoken(mode + "rt"));

		OAuthCache.put_logininfo(mode + "login", "info");
		assertEquals("info", OAuthCache.get_logininfo(mode + "login"));
		// Login info has no remove step here; an unknown key must simply read as null.
		assertNull(OAuthCache.get_logininfo(mode + "unknown"));

		OAuthCache.put_accesstoken(mode + "at", "u1");
		assertEquals("u1", OAuthCache.get_accesstoken(mode + "at"));
		OAuthCache.remove_accesstoken(mode + "at");
		assertNull(OAuthCache.get_accesstoken(mode + "at"));

		OAuthCache.put_appidtoken(mode + "app", "rt1");
		assertEquals("rt1", OAuthCache.get_appidtoken(mode + "app"));
		OAuthCache.remove_appidtoken(mode + "app");
		assertNull(OAuthCache.get_appidtoken(mode + "app"));

		OAuthCache.put_redirect_uri(mode + "state", "http://localhost/cb");
		assertEquals("http://localhost/cb", OAuthCache.get_redirect_uri(mode + "state"));
		OAuthCache.remove_redirect_uri(mode + "state");
		assertNull(OAuthCache.get_redirect_uri(mode + "state"));

		assertFalse(OAuthCache.isRepeat(mode + "nonce"));
		// Storing the same nonce twice must not fail, and once stored it counts as a repeat.
		OAuthCache.put_repeat(mode + "nonce");
		OAuthCache.put_repeat(mode + "nonce");
		assertTrue(OAuthCache.isRepeat(mode + "nonce"));
	}

	@Test
	void localModeUsesTheModuleCacheService() {
		roundTrip("local", null);
		assertInstanceOf(CacheServiceImpl.class, NCLocator.getInstance().lookup(ICacheService.class));
	}

	@Test
	void redisModeUsesRedisKeysAndIsReadOnEveryCall() {
		System.setProperty("host.redis", "true");
		roundTrip("redis", Map.of());
		// The entry is written in Redis mode and then the property is cleared. The local read must
		// then miss it, which shows the mode is chosen per call. REDISOPS shows the value still
		// sits under the access-token key.
		OAuthCache.put_accesstoken("both", "in redis");
		System.clearProperty("host.redis");
		assertNull(OAuthCache.get_accesstoken("both"), "the local cache never saw it");
		assertEquals("in redis", OAuthCache.REDISOPS.hGet(RedisKey.getAccessTokenKey(), "both"));
	}
}
