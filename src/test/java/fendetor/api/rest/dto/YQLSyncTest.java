/*
 * Checks that a sync result with counts, messages and infos serialises through
 * YQLSyncReturnAdapter to the expected nested JSON and reads back equal, and that the sync param
 * VO survives a plain Gson round trip.
 */
package fendetor.api.rest.dto;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

class YQLSyncTest {

	@Test
	void resultWritesMessagesAndInfosAndReadsBack() {
		NCCSyncResultVO data = new NCCSyncResultVO();
		data.setCount(3);
		data.setSuccessCount(2);
		data.setFailCount(1);
		data.setMessages(List.of(Map.of("id", "7", "msg", "failed")));
		data.setInfos(List.of(Map.of("id", "8", "info", "created")));
		YQLSyncResultVO result = new YQLSyncResultVO();
		result.setCode("200");
		result.setMessage("done");
		result.setData(data);
		// The adapter is registered only for YQLSyncResultVO, yet both toJson and fromJson below
		// go through it because the outer object has that type.
		Gson gson = new GsonBuilder().registerTypeAdapter(YQLSyncResultVO.class, new YQLSyncReturnAdapter()).create();
		String text = gson.toJson(result);
		// Both texts are parsed to trees, so key order and spacing do not affect the comparison.
		assertEquals(JsonParser.parseString("{\"code\":\"200\",\"message\":\"done\",\"data\":{\"count\":3,\"successCount\":2,"
				+ "\"failCount\":1,\"messages\":[{\"id\":\"7\",\"msg\":\"failed\"}],\"infos\":[{\"id\":\"8\",\"info\":\"created\"}]}}"),
				JsonParser.parseString(text));
		// Equality here relies on the value-based equals that @Data generates for both result
		// classes.
		assertEquals(result, gson.fromJson(text, YQLSyncResultVO.class));
	}

	@Test
	void paramGoesThroughGson() {
		YQLSyncParamVO param = new YQLSyncParamVO();
		param.setTenantId("t1");
		param.setPageNo("2");
		param.setData(List.of("row"));
		Gson gson = new Gson();
		assertEquals(param, gson.fromJson(gson.toJson(param), YQLSyncParamVO.class));
	}
}
