/*
 * Contract for the in-process cache that OAuthCache falls back to when Redis is switched off. It
 * covers app codes, login info, refresh, access and appid tokens, redirect URIs and a set of
 * values already seen. The setApi/getApi pair stores an ApiVO per app code.
 */
package nc.itf.opm.prv;

import java.util.Map;

import nc.ws.opm.apimanager.vo.ApiVO;

public interface ICacheService {

	Map<String,Object> get_appcode(String key);

	void put_appcode(String key, Map<String, Object> map);

	void remove_appcode(String key);

	Object get_logininfo(String key);

	void put_logininfo(String key, Object vo);

	Map<String, Object> get_refreshtoken(String key);

	void put_refreshtoken(String key, Map<String, Object> vo);

	void remove_refreshtoken(String key);

	String get_accesstoken(String key);

	void put_accesstoken(String key, String usercode);

	void remove_accesstoken(String key);

	Boolean isRepeat(String key);

	void put_repeat(String key);

	void put_appidtoken(String key, String usercode);

	String get_appidtoken(String key);

	void remove_appidtoken(String key);
	
	void put_redirect_uri(String key, String result);
	
	String get_redirect_uri(String key);
	
	void remove_redirect_uri(String key);
	
	 // API缓存
    public void setApi(String appcode, ApiVO value);
    
    ApiVO getApi(String appcode);

}
