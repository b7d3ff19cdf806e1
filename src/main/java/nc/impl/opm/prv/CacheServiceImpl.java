/*
 * Keeps the service's cache entries in process memory, in seven concurrent maps and one concurrent
 * set, one for each kind of entry and each reached only through its own get, put or remove
 * methods. Nothing expires and nothing is shared with other JVMs, so an entry lasts until it is
 * removed or the process ends. Gets return null for unknown keys, and puts replace any earlier
 * value under the same key.
 */
package nc.impl.opm.prv;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import nc.itf.opm.prv.ICacheService;
import nc.ws.opm.apimanager.vo.ApiVO;

/**
 * 不使用Redis时的本地内存缓存
 */
public class CacheServiceImpl implements ICacheService {

	/**
	 * ConcurrentHashMap rejects null keys and values, so a null key or value passed to any method
	 * here throws NullPointerException.
	 */
	private final Map<String, Map<String, Object>> appcodes = new ConcurrentHashMap<>();
	private final Map<String, Object> logininfos = new ConcurrentHashMap<>();
	private final Map<String, Map<String, Object>> refreshtokens = new ConcurrentHashMap<>();
	private final Map<String, String> accesstokens = new ConcurrentHashMap<>();
	/**
	 * Once a key is added, isRepeat returns true for it for the life of this instance, since only
	 * put_repeat and isRepeat touch this set.
	 */
	private final Set<String> repeats = ConcurrentHashMap.newKeySet();
	private final Map<String, String> appidtokens = new ConcurrentHashMap<>();
	private final Map<String, String> redirectUris = new ConcurrentHashMap<>();
	private final Map<String, ApiVO> apis = new ConcurrentHashMap<>();

	@Override
	public Map<String, Object> get_appcode(String key) {
		return appcodes.get(key);
	}

	@Override
	public void put_appcode(String key, Map<String, Object> map) {
		// The caller's map is stored as is, so later changes to it show through get_appcode.
		appcodes.put(key, map);
	}

	@Override
	public void remove_appcode(String key) {
		appcodes.remove(key);
	}

	@Override
	public Object get_logininfo(String key) {
		return logininfos.get(key);
	}

	@Override
	public void put_logininfo(String key, Object vo) {
		logininfos.put(key, vo);
	}

	@Override
	public Map<String, Object> get_refreshtoken(String key) {
		return refreshtokens.get(key);
	}

	@Override
	public void put_refreshtoken(String key, Map<String, Object> vo) {
		refreshtokens.put(key, vo);
	}

	@Override
	public void remove_refreshtoken(String key) {
		refreshtokens.remove(key);
	}

	@Override
	public String get_accesstoken(String key) {
		return accesstokens.get(key);
	}

	@Override
	public void put_accesstoken(String key, String usercode) {
		accesstokens.put(key, usercode);
	}

	@Override
	public void remove_accesstoken(String key) {
		accesstokens.remove(key);
	}

	@Override
	public Boolean isRepeat(String key) {
		// The boxed Boolean returned here is never null.
		return repeats.contains(key);
	}

	@Override
	public void put_repeat(String key) {
		repeats.add(key);
	}

	@Override
	public void put_appidtoken(String key, String usercode) {
		appidtokens.put(key, usercode);
	}

	@Override
	public String get_appidtoken(String key) {
		return appidtokens.get(key);
	}

	@Override
	public void remove_appidtoken(String key) {
		appidtokens.remove(key);
	}

	@Override
	public void put_redirect_uri(String key, String result) {
		redirectUris.put(key, result);
	}

	@Override
	public String get_redirect_uri(String key) {
		return redirectUris.get(key);
	}

	@Override
	public void remove_redirect_uri(String key) {
		redirectUris.remove(key);
	}

	@Override
	public void setApi(String appcode, ApiVO value) {
		apis.put(appcode, value);
	}

	@Override
	public ApiVO getApi(String appcode) {
		return apis.get(appcode);
	}

}
