/*
 * Builds the global-scope Redis Key objects used by OAuthCache and ThirdappCache, one per kind of
 * cached data, each under a name prefixed with "opm:". Most kinds share a single hash. The appcode
 * and refresh-token keys add a sub-name per entry and Java serialization for values. The third-app
 * and API keys declare their value class.
 */
package nc.ws.opm.pub.cache;

import nc.bs.framework.redis.Key;
import nc.bs.framework.redis.serialize.BaseSerializer;
import nc.ws.opm.apimanager.vo.ApiVO;
import nc.ws.opm.thirdapp.vo.ThirdAppVO;

public class RedisKey {

    public static final String APPCODE = "opm:appcode";
    public static final String LOGININFO = "opm:logininfo";
    public static final String REFRESHTOKEN = "opm:refreshtoken";
    public static final String ACCESSTOKEN = "opm:accesstoken";
    public static final String REPEAT = "opm:repeat";
    public static final String APPIDTOKEN = "opm:appidtoken";
    public static final String REDIRECT_URI = "opm:redirect_uri";
    public static final String THIRDAPP = "opm:thirdapp";
    public static final String APIAUTHORIZE = "opm:apiauthorize";
    public static final String API = "opm:api";
    
    public static Key getAppidTokenKey() {
		return Key.buildGlobalScope(APPIDTOKEN);
	}
    
    /**
     * Each app code gets its own key through subName, so its map can be stored and deleted as a
     * whole.
     */
    public static Key getAppcodeKey(String name) {
		return Key.buildGlobalScope(APPCODE).subName(name).valueSerializer(BaseSerializer.java());
	}
    
    public static Key getLoginInfoKey() {
		return Key.buildGlobalScope(LOGININFO);
	}
    
    public static Key getRefreshTokenKey(String name) {
		return Key.buildGlobalScope(REFRESHTOKEN).subName(name).valueSerializer(BaseSerializer.java());
	}
    
    public static Key getAccessTokenKey() {
		return Key.buildGlobalScope(ACCESSTOKEN);
	}
    
    /**
     * OAuthCache uses this key as a set, not a hash.
     */
    public static Key getRepeatKey() {
		return Key.buildGlobalScope(REPEAT);
	}
    
    public static Key getRedirect_uriKey() {
		return Key.buildGlobalScope(REDIRECT_URI);
	}
    
    /**
     * 第三方应用信息：字段为client_id
     * 
     * value存储第三方应用VO
     */
    public static Key getThirdappInfoKey() {
		return Key.buildGlobalScope(THIRDAPP).valueType(ThirdAppVO.class);
	}
    
    /**
     * 授权信息：字段为应用app_id
     * 
     * value存储授权API列表
     */
    public static Key getApiAuthorizeKey() {
    	// No value type is declared here; ThirdappCache stores a List of API URI patterns under it
    	// for each app_id.
    	return Key.buildGlobalScope(APIAUTHORIZE);
    }
    
    /**
     * value存储API VO
     */
    public static Key getApiKey() {
    	return Key.buildGlobalScope(API).valueType(ApiVO.class);
    }
}
