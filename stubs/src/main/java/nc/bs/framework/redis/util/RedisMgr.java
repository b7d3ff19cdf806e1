// Stand-in for the host ERP server: Redis is in use when the system property host.redis is true, read on every call;
// each domain has an in-memory store of hashes and sets.
package nc.bs.framework.redis.util;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import nc.bs.framework.redis.Domains;
import nc.bs.framework.redis.Key;
import nc.bs.framework.redis.ops.IRedisOps;

public class RedisMgr {

	private static final Map<Domains, IRedisOps> OPS = new ConcurrentHashMap<>();

	public static boolean isUseRedis() {
		return Boolean.getBoolean("host.redis");
	}

	public static IRedisOps getRedisOps(Domains domain) {
		return OPS.computeIfAbsent(domain, d -> new MemoryRedisOps());
	}

	/**
	 * Hashes and sets are kept in this JVM's memory, per domain. A Redis server instead keeps them
	 * outside the process and shares them with every process that connects.
	 */
	private static class MemoryRedisOps implements IRedisOps {

		private final Map<String, Map<String, Object>> hashes = new ConcurrentHashMap<>();
		private final Map<String, Set<String>> sets = new ConcurrentHashMap<>();

		private Map<String, Object> hash(Key key) {
			return hashes.computeIfAbsent(key.getName(), k -> new ConcurrentHashMap<>());
		}

		public Object hGet(Key key, String field) {
			return hash(key).get(field);
		}

		public void hPut(Key key, String field, Object value) {
			hash(key).put(field, value);
		}

		public Map<String, Object> hGetAll(Key key) {
			return new HashMap<>(hash(key));
		}

		public void hPutAll(Key key, Map<String, Object> map) {
			hash(key).putAll(map);
		}

		public void hDelete(Key key, String field) {
			hash(key).remove(field);
		}

		public void sAdd(Key key, String member) {
			sets.computeIfAbsent(key.getName(), k -> ConcurrentHashMap.newKeySet()).add(member);
		}

		public boolean sIsMember(Key key, String member) {
			Set<String> set = sets.get(key.getName());
			return set != null && set.contains(member);
		}

		public void delete(Key key) {
			hashes.remove(key.getName());
			sets.remove(key.getName());
		}
	}
}
