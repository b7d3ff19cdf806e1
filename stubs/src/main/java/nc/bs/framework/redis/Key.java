// Stand-in for the host ERP server: a Redis key, known by its full name; a sub-name gives a key of its own.
package nc.bs.framework.redis;

import nc.bs.framework.redis.serialize.BaseSerializer;

public class Key {

	private final String name;

	private Key(String name) {
		this.name = name;
	}

	public static Key buildGlobalScope(String name) {
		return new Key(name);
	}

	public Key subName(String subName) {
		return new Key(name + ":" + subName);
	}

	/** values stay objects in the in-memory store, so the serializer and value type change nothing */
	public Key valueSerializer(BaseSerializer serializer) {
		return this;
	}

	public Key valueType(Class<?> type) {
		return this;
	}

	public String getName() {
		return name;
	}
}
