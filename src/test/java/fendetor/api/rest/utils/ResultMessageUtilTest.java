/*
 * Checks the JSON envelopes that ResultMessageUtil builds: success with code, message and
 * translated or raw data, and failures whose code depends on the exception type and whose
 * errorStack holds the innermost cause's trace.
 */
package fendetor.api.rest.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fendetor.api.rest.json.Host;
import nc.vo.pub.BusinessException;

class ResultMessageUtilTest {

	/**
	 * Reads the JSONString's text and parses it, so fields can be checked by structure.
	 */
	private static JsonObject json(org.json.JSONString text) {
		return JsonParser.parseString(text.toJSONString()).getAsJsonObject();
	}

	@Test
	void successTranslatesReferencesOrLeavesThemRaw() {
		JsonObject out = json(ResultMessageUtil.toJSON(Host.demo(), "saved"));
		assertTrue(out.get("success").getAsBoolean());
		assertEquals("1000000000", out.get("code").getAsString());
		assertEquals("saved", out.get("message").getAsString());
		assertEquals("01", out.getAsJsonObject("data").getAsJsonObject("pk_org").get("code").getAsString());
		assertEquals("pk1", json(ResultMessageUtil.toJSONUnTranslate(Host.demo())).getAsJsonObject("data").get("pk_org").getAsString());
		assertEquals("saved", json(ResultMessageUtil.toJSONUnTranslate(Host.demo(), "saved")).get("message").getAsString());
		// Without a message argument, the message key is still present, as JSON null.
		assertTrue(json(ResultMessageUtil.toJSON(Host.demo())).get("message").isJsonNull());
	}

	@Test
	void exceptionsCarryCodeMessageAndInnermostStack() {
		// The message comes from the outer exception, while errorStack starts at the root cause.
		Exception e = new RuntimeException("outer", new IllegalArgumentException("root cause"));
		JsonObject out = json(ResultMessageUtil.exceptionToJSON(e));
		assertEquals("1000000003", out.get("code").getAsString());
		assertEquals("outer", out.get("message").getAsString());
		assertTrue(out.get("errorStack").getAsString().startsWith("java.lang.IllegalArgumentException: root cause"));

		// A BusinessException gets its own code, distinct from the one used for other exceptions.
		out = json(ResultMessageUtil.exceptionToJSON(new BusinessException("closed")));
		assertEquals("1000000001", out.get("code").getAsString());
		assertTrue(out.get("errorStack").getAsString().startsWith(BusinessException.class.getName() + ": closed"));

		// The string form takes the caller's message and code and has no stack to report.
		out = json(ResultMessageUtil.exceptionToJSON("bad input", "E1"));
		assertEquals("E1", out.get("code").getAsString());
		assertEquals("bad input", out.get("message").getAsString());
		assertTrue(out.get("errorStack").isJsonNull());
	}
}
