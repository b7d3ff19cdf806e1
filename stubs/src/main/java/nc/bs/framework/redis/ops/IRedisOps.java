// Stand-in for the host ERP server: Redis operations.
package nc.bs.framework.redis.ops;

import java.util.Map;

import nc.bs.framework.redis.Key;

public interface IRedisOps {

	Object hGet(Key key, String field);

	void hPut(Key key, String field, Object value);

	Map<String, Object> hGetAll(Key key);

	void hPutAll(Key key, Map<String, Object> map);

	void hDelete(Key key, String field);

	void sAdd(Key key, String member);

	boolean sIsMember(Key key, String member);

	void delete(Key key);
}
