/*
 * Converts a YQLSyncResultVO and its nested NCCSyncResultVO to and from one fixed JSON shape with
 * Gson's streaming reader and writer: a top-level code and message, plus a data object. The data
 * object holds count, successCount, failCount and two arrays, messages and infos, of flat
 * string-to-string objects. write walks the result in the same order it emits fields. read creates
 * fresh value objects and fills each field as its name arrives, so input fields may come in any
 * order. The class extends the raw TypeAdapter, so write accepts any Object and casts it, throwing
 * ClassCastException for any other type.
 */
package fendetor.api.rest.dto;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class YQLSyncReturnAdapter extends TypeAdapter {

    @Override
    public void write(JsonWriter jsonWriter, Object value) throws IOException {

        // Value, its data and its messages and infos lists must all be non-null, or a NullPointerException
        // follows.
        YQLSyncResultVO yqlSyncReturnVO = (YQLSyncResultVO) value;

        // The outer object opened here stays open until the last endObject call, which comes after
        // the call that closes the nested data object; both are needed for the writer to finish a
        // complete document.
        jsonWriter.beginObject();

        jsonWriter. name("code").value(yqlSyncReturnVO.getCode());
        jsonWriter. name("message").value(yqlSyncReturnVO.getMessage());
        jsonWriter. name("data").beginObject();

        NCCSyncResultVO nccReturnVO = yqlSyncReturnVO.getData();

        jsonWriter.name("count").value(nccReturnVO.getCount());
        jsonWriter.name("successCount").value(nccReturnVO.getSuccessCount());
        jsonWriter.name("failCount").value(nccReturnVO.getFailCount());

        jsonWriter.name("messages").beginArray();
        // Each map becomes one JSON object whose members follow the map's iteration order, and an
        // empty list is written as an empty array.
        for (Map<String, String> map : nccReturnVO.getMessages()) {
            jsonWriter.beginObject();
            Set<Map.Entry<String, String>> entries = map.entrySet();
            for (Map.Entry<String, String > entry : entries){
                jsonWriter.name(entry.getKey()).value(entry.getValue());
            }
            jsonWriter.endObject();
        }
        jsonWriter.endArray();

        jsonWriter.name("infos").beginArray();
        for (Map<String, String> map : nccReturnVO.getInfos()) {
            jsonWriter.beginObject();
            Set<Map.Entry<String, String>> entries = map.entrySet();
            for (Map.Entry<String, String > entry : entries){
                jsonWriter.name(entry.getKey()).value(entry.getValue());
            }
            jsonWriter.endObject();
        }
        jsonWriter.endArray();

        jsonWriter.endObject();

        jsonWriter.endObject();

        }

    @Override
    public Object read(JsonReader jsonReader) throws IOException {
        YQLSyncResultVO yqlSyncReturnVO =new YQLSyncResultVO();
        // Only the names code, message and data are handled at this level, and the switch has no
        // default case to read past any other name's value, so input must hold just these names.
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            switch (jsonReader.nextName()) {
                case "code":
                    // nextString also accepts a JSON number and returns its text, but it throws on
                    // a JSON null.
                    yqlSyncReturnVO.setCode(jsonReader.nextString());
                    break;
                case "message":
                    yqlSyncReturnVO.setMessage(jsonReader.nextString());
                    break;
                case "data":
                    jsonReader.beginObject();
                    NCCSyncResultVO nccReturnVO = new NCCSyncResultVO();
                    while (jsonReader.hasNext()) {
                        switch (jsonReader.nextName()){
                            case "count":
                                // nextInt throws NumberFormatException when the value is
                                // fractional or outside int range, for example 2.5.
                                nccReturnVO.setCount(jsonReader.nextInt());
                                break;
                            case "successCount":
                                nccReturnVO.setSuccessCount(jsonReader.nextInt());
                                break;
                            case "failCount":
                                nccReturnVO.setFailCount(jsonReader.nextInt());
                                break;
                            case "messages":
                                jsonReader.beginArray();
                                Map<String, String> mesMap;
                                List<Map<String, String>> messages = new ArrayList<>();
                                // A new HashMap for each element keeps one object's entries out of
                                // the next. A repeated key keeps its last value, and key order is
                                // not kept when the result is written back.
                                while (jsonReader.hasNext()) {
                                    jsonReader.beginObject();
                                    mesMap = new HashMap<>();
                                    while (jsonReader.hasNext()) {
                                        mesMap.put(jsonReader.nextName(), jsonReader.nextString());
                                    }
                                    messages.add(mesMap);
                                    jsonReader.endObject();
                                }
                                nccReturnVO.setMessages(messages);
                                jsonReader.endArray();
                                break;
                            case "infos":
                                jsonReader.beginArray();
                                Map<String, String> infoMap;
                                List<Map<String, String>> infos = new ArrayList<>();
                                while (jsonReader.hasNext()) {
                                    jsonReader.beginObject();
                                    infoMap = new HashMap<>();
                                    while (jsonReader.hasNext()) {
                                        infoMap.put(jsonReader.nextName(), jsonReader.nextString());
                                    }
                                    infos.add(infoMap);
                                    jsonReader.endObject();
                                }
                                nccReturnVO.setInfos(infos);
                                jsonReader.endArray();
                                break;
                        }

                    }
                    // The data object is attached only after all its members are read, so input
                    // without a data member leaves data unset.
                    yqlSyncReturnVO.setData(nccReturnVO);
                    jsonReader.endObject();
            }
        }
        jsonReader.endObject();
        return yqlSyncReturnVO;
    }
}
