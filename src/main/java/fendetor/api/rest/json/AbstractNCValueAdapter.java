/*
 * Base Gson adapter that maps a value object to a flat JSON object through four subclass hooks.
 * construct creates an instance, and getFieldClassType supplies the table from attribute name to
 * the class used to read it. getAttributeValue and setAttributeValue move single values out of and
 * into the object. read uses the table to choose an adapter for each key and skips unknown keys,
 * while write emits each attribute whose value is not null.
 */
package fendetor.api.rest.json;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

public abstract class AbstractNCValueAdapter<T> extends TypeAdapter<T> {

	private Gson gson;
	private TypeToken<?> type;

	public AbstractNCValueAdapter(Gson gson, TypeToken<?> type) {
		this.type = type;
		this.gson = gson;
	}

	@Override
	public T read(JsonReader in) throws IOException {
		if (in.peek() == JsonToken.NULL) {
			in.nextNull();
			return null;
		}
		T vo = construct();

		try {
			in.beginObject();
			while (in.hasNext()) { // 循环对象
				String name = in.nextName();
				// The table is requested again for every key, so subclasses should cache it when
				// it is costly to build.
				Class<?> clazz = getFieldClassType(vo).get(name);// 名字可能为空，返回null
				if (clazz == null) {
					in.skipValue();
					continue;
				}
				// The declared class from the table decides how the JSON value is parsed, whatever
				// type the object finally stores.
				TypeAdapter<?> typeAdapter = gson.getAdapter(clazz);
				Object value = typeAdapter.read(in);
				this.setAttributeValue(vo, name, value); // 使用名称、值
			}
		} catch (IllegalStateException e) {
			throw new JsonSyntaxException(e);
		}

		in.endObject();
		return vo;
	}

	@Override
	public void write(JsonWriter out, T value) throws IOException {
		if (value == null) {
			out.nullValue();
			return;
		}
		String[] attributeNames = getAttributeNames(value);
		// An object with no attributes is written as JSON null rather than {}, so reading it back
		// gives null, not an empty instance.
		if (attributeNames == null || attributeNames.length == 0) {
			out.nullValue();
			return;
		}
		out.beginObject();
		for (String fieldname : attributeNames) {
			Object fieldValue = getAttributeValue(value, fieldname);
			// Null attributes are left out, so after a round trip they keep whatever value
			// construct gave them.
			if (fieldValue == null)
				continue;

			out.name(fieldname);
			// On write the adapter follows the value's runtime class, not the table's declared
			// class.
			TypeAdapter typeAdapter = gson.getAdapter(fieldValue.getClass());
			typeAdapter.write(out, fieldValue);
		}

		out.endObject();
	}

	/**
	 * By default the names are the table's keys, and they are written in the map's iteration
	 * order.
	 */
	protected String[] getAttributeNames(T value) {
		return getFieldClassType(value).keySet().toArray(new String[0]);
	}

	protected abstract T construct();

	protected abstract void setAttributeValue(T vo, String name, Object value);

	protected abstract Map<String, Class<?>> getFieldClassType(T value);

	protected abstract Object getAttributeValue(T value, String fieldname);

	public Gson getGson() {
		return gson;
	}

	public TypeToken<?> getType() {
		return type;
	}
}
