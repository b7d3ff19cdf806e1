/*
 * Static facade that stores OAuth state either in Redis or in a locally looked-up ICacheService,
 * checking RedisMgr.isUseRedis() on every call, so the backend can differ from one call to the
 * next. Each get/put/remove method forwards to the ICacheService method of the same name. In
 * Redis, app codes and refresh tokens each get their own hash named after the key. Login info,
 * access tokens, appid tokens and redirect URIs each share one hash, with the key as the field.
 * Repeat values go into a single set, and all Redis keys come from RedisKey.
 */
package nc.ws.opm.pub.cache;

import java.util.Map;

import nc.bs.framework.common.NCLocator;
import nc.bs.framework.redis.Domains;
import nc.bs.framework.redis.ops.IRedisOps;
import nc.bs.framework.redis.util.RedisMgr;
import nc.itf.opm.prv.ICacheService;

public class OAuthCache {
	
	public static final String USER = "uservo";
	public static final String CLIENT_ID = "client_id";
	public static final String TOKEN = "token";
	public static final String REDIRECT_URI = "redirect_uri";
	public static final String DATASOURCE = "dataSource";
	public static final String USERCODE = "usercode";
	public static final String REPEAT = "repeat";
	
	public static IRedisOps REDISOPS = null;

	/**
	 * Looked up through NCLocator on first use and then reused; because the field is public and
	 * non-final, a value assigned from outside is used instead.
	 */
	public static ICacheService cacheService = null;

	private static ICacheService getCacheService() {
        if (cacheService == null) {
            cacheService = NCLocator.getInstance().lookup(ICacheService.class);
        }
        return cacheService;
    }

    /**
     * Lazily obtains the Redis operations for the RIA domain; REDISOPS is public, so a value
     * assigned beforehand is used as is.
     */
    private static IRedisOps getRedisOps() {
        if (REDISOPS == null)
            REDISOPS = RedisMgr.getRedisOps(Domains.RIA);
        return REDISOPS;
    }
    
    public static Map<String, Object> get_appcode(String key) {
		Map<String, Object> appcodeMap = null;		
		if (!RedisMgr.isUseRedis()) {
			appcodeMap =  getCacheService().get_appcode(key);
		}else {
			// The whole map is read back from the per-key hash, whose values use Java
			// serialization as set in RedisKey.getAppcodeKey; the cast to the generic map type is
			// unchecked.
			appcodeMap = (Map<String, Object>) getRedisOps().hGetAll(RedisKey.getAppcodeKey(key));
		}
		return appcodeMap;
	}
    
    public static void put_appcode(String key, Map<String, Object> value) {
		if (!RedisMgr.isUseRedis()) {
		    getCacheService().put_appcode(key, value);
		}else {
		    // Each map entry becomes a field of the hash named after key.
		    getRedisOps().hPutAll(RedisKey.getAppcodeKey(key),value);
		}	
	}
    
    public static void remove_appcode(String key) {
		if (!RedisMgr.isUseRedis()) {
			getCacheService().remove_appcode(key);
		}else {
			// Deletes the whole per-key hash, unlike remove_accesstoken, which drops one field of
			// a shared hash.
			getRedisOps().delete(RedisKey.getAppcodeKey(key));
		}			
    }
    public static Object get_logininfo(String key) {
    	Object value = null;		
		if (!RedisMgr.isUseRedis()) {
			value = getCacheService().get_logininfo(key);
		}else {
			// Login info for every key lives in one hash, and key selects the field.
			value = getRedisOps().hGet(RedisKey.getLoginInfoKey(), key);
		}
		return value;
    }
    
    public static void put_logininfo(String key, Object value) {
		if (!RedisMgr.isUseRedis()) {
		    getCacheService().put_logininfo(key, value);
		}else {
		    getRedisOps().hPut(RedisKey.getLoginInfoKey(),key,value);
		}	
	}
    
    public static Map<String, Object> get_refreshtoken(String key) {
		Map<String, Object> refreshtokenMap = null;		
		if (!RedisMgr.isUseRedis()) {
			refreshtokenMap = getCacheService().get_refreshtoken(key);
		}else {
			refreshtokenMap = (Map<String, Object>) getRedisOps().hGetAll(RedisKey.getRefreshTokenKey(key));
		}
		return refreshtokenMap;
    }
    public static void put_refreshtoken(String key, Map<String, Object> value) {
		if (!RedisMgr.isUseRedis()) {
		    getCacheService().put_refreshtoken(key,value);
		}else {
 		    getRedisOps().hPutAll(RedisKey.getRefreshTokenKey(key),value);
		}	
	}
    
    public static void remove_refreshtoken(String key) {
		if (!RedisMgr.isUseRedis()) {
			getCacheService().remove_refreshtoken(key);
		}else {
		    getRedisOps().delete(RedisKey.getRefreshTokenKey(key));
		}			
    } 
    
    /**
     * Returns the value stored for key, which ICacheService names usercode, from the shared
     * access-token hash or the local service.
     */
    public static String get_accesstoken(String key) {
    	String accessToken = null;		
		if (!RedisMgr.isUseRedis()) {
			accessToken = getCacheService().get_accesstoken(key);
		}else {
			accessToken = (String) getRedisOps().hGet(RedisKey.getAccessTokenKey(), key);
		}
		return accessToken;
    }
    
    public static void put_accesstoken(String key, String value) {
		if (!RedisMgr.isUseRedis()) {
			getCacheService().put_accesstoken(key,value);
		}else {
			getRedisOps().hPut(RedisKey.getAccessTokenKey(),key,value);
		}	
	}
    
    public static void remove_accesstoken(String key) {
		if (!RedisMgr.isUseRedis()) {
			getCacheService().remove_accesstoken(key);
		}else {
			getRedisOps().hDelete(RedisKey.getAccessTokenKey(),key);
		}			
    }
    
    public static Boolean isRepeat(String value) {
		boolean isRepeat;		
		if (!RedisMgr.isUseRedis()) {
			// A null Boolean from the local service would throw NullPointerException when it is
			// unboxed into this primitive.
			isRepeat = getCacheService().isRepeat(value);
		}else {
			// True once the value has been added by put_repeat; nothing in this class removes
			// members from the set.
			isRepeat = getRedisOps().sIsMember(RedisKey.getRepeatKey(), value);
		}
		return isRepeat;
    }
    
    public static void put_repeat(String value) {
		if (!RedisMgr.isUseRedis()) {
			getCacheService().put_repeat(value);
		}else {
			getRedisOps().sAdd(RedisKey.getRepeatKey(), value);
		}	
	}
    
    /**
     * Keeps one refresh token per appid in a shared hash, which get_appidtoken reads back and
     * remove_appidtoken clears field by field.
     */
    public static void put_appidtoken(String appid, String refreshToken) {
    	if (!RedisMgr.isUseRedis()) {
    		getCacheService().put_appidtoken(appid, refreshToken);
		}else {
			getRedisOps().hPut(RedisKey.getAppidTokenKey(),appid, refreshToken);
		}	
    }
    
    public static String get_appidtoken(String appid) {
    	if (!RedisMgr.isUseRedis()) {
    		return getCacheService().get_appidtoken(appid);
		}else {
			return (String) getRedisOps().hGet(RedisKey.getAppidTokenKey(),appid);
		}	
    }
    
    public static void remove_appidtoken(String appid) {
    	if (!RedisMgr.isUseRedis()) {
    		getCacheService().remove_appidtoken(appid);
		}else {
			getRedisOps().hDelete(RedisKey.getAppidTokenKey(),appid);
		}	
    }
    
    /**
     * Redirect URIs share one hash with key as the field, and remove_redirect_uri drops only that
     * field.
     */
    public static void put_redirect_uri(String key, String value) {
    	if (!RedisMgr.isUseRedis()) {
    		getCacheService().put_redirect_uri(key, value);
		}else {
			getRedisOps().hPut(RedisKey.getRedirect_uriKey(),key, value);
		}	
    }
    
    public static String get_redirect_uri(String key) {
    	if (!RedisMgr.isUseRedis()) {
    		return getCacheService().get_redirect_uri(key);
		}else {
			return (String) getRedisOps().hGet(RedisKey.getRedirect_uriKey(),key);
		}	
    }
    
    public static void remove_redirect_uri(String key) {
    	if (!RedisMgr.isUseRedis()) {
    		getCacheService().remove_redirect_uri(key);
		}else {
			getRedisOps().hDelete(RedisKey.getRedirect_uriKey(),key);
		}	
    }
    
  
}
