/*
 * A Gson adapter that writes NC UF value types as JSON strings and reads them back. Serialization
 * uses toString. Deserialization reads the element as a string and builds the UF class whose type
 * equals the requested Type.
 */
package fendetor.api.rest.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDateTime;
import nc.vo.pub.lang.UFDouble;
import nc.vo.pub.lang.UFLiteralDate;
import nc.vo.pub.lang.UFTime;

/**
 * NC中的UF字段的json序列化
 */
public class UFDataTypeDeserializer implements JsonSerializer, JsonDeserializer {

	public JsonElement serialize(Object obj, Type type, JsonSerializationContext context) {
		// With this empty-string default, a null value appears as "" in the JSON, not as JSON
		// null.
		String value = "";
		if (obj != null)
			value = obj.toString();

		return new JsonPrimitive(value);
	}

	@Override
	public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
		String stringValue = jsonElement.getAsString();
		if (stringValue == null)
			return null;
		// equals matches only the exact class, so subclasses and other types fall through. For
		// UFDate, a value longer than ten characters is parsed with fromPersisted; shorter values
		// use the constructor.
		if (type.equals(UFDateTime.class)) {
			return new UFDateTime(stringValue);
		} else if (type.equals(nc.vo.pub.lang.UFDate.class)) {
			// 长度超过10时按持久化格式解析
			if (stringValue.length() > 10)
				return nc.vo.pub.lang.UFDate.fromPersisted(stringValue);
			else
				return new nc.vo.pub.lang.UFDate(stringValue);
		} else if (type.equals(UFBoolean.class)) {
			return UFBoolean.valueOf(stringValue);
		} else if (type.equals(UFDouble.class)) {
			return new UFDouble(stringValue);
		} else if (type.equals(UFTime.class)) {
			return new UFTime(stringValue);
		} else if (type.equals(UFLiteralDate.class)) {
			// As with UFDate, a value of up to ten characters uses the constructor, and anything
			// longer uses the persisted-format parser.
			if (stringValue.length() > 10)
				return UFLiteralDate.fromPersisted(stringValue);
			else
				return new UFLiteralDate(stringValue);
		}
		// An unsupported type deserializes to null, not to an error.
		return null;
	}

}
