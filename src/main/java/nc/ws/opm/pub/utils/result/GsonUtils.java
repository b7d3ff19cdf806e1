/*
 * Converts objects to and from JSON with Gson, writing UFDateTime and UFBoolean values as their
 * toString text and reading them back from JSON strings. A value survives toJson followed by
 * fromJson only if the text toString produces is accepted by the UFDateTime string constructor or
 * by UFBoolean.valueOf.
 */
package nc.ws.opm.pub.utils.result;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDateTime;

public class GsonUtils {

    /**
     * toJson and fromJson each register on a builder of their own, so concurrent calls share
     * nothing and no builder grows from call to call.
     */
    public static String toJson(Object obj) {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(UFDateTime.class, new JsonSerializer<UFDateTime>() {
            @Override
            public JsonElement serialize(UFDateTime src, Type typeOfSrc, JsonSerializationContext context) {
                // Only the text form is emitted, so the JSON holds a plain string rather than the
                // object's fields.
                return new JsonPrimitive(src.toString());
            }
        });
        builder.registerTypeAdapter(UFBoolean.class, new JsonSerializer<UFBoolean>() {
            @Override
            public JsonElement serialize(UFBoolean src, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(src.toString());
            }
        });
        Gson gson = builder.create();
        return gson.toJson(obj);
    }

    public static <T> T  fromJson(String json, Class<T> classOfT) {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(UFDateTime.class,new JsonDeserializer(){
            @Override
            public UFDateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                    throws JsonParseException {
                // getAsString needs a JSON primitive, so an object or array in this position makes
                // Gson throw.
                return new UFDateTime( json.getAsString() );
            }
        });
        builder.registerTypeAdapter(UFBoolean.class,new JsonDeserializer(){
            @Override
            public UFBoolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                    throws JsonParseException {
                return UFBoolean.valueOf( json.getAsString() );
            }
        });
        Gson gson = builder.create();
        // Only a Class is passed, so generic type arguments are lost: a List target gets elements
        // of Gson's default map, number and string types.
        return gson.fromJson(json,classOfT);
    }
}
