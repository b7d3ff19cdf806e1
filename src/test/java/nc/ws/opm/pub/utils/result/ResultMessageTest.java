/*
 * Checks the JSON result envelope built by ResultMessage and the codes and messages from
 * APIErrInfoUtil. Success replies carry success, code 1000000000 and data, with UFDateTime and
 * UFBoolean written as plain text. Failure replies take their code and message from the
 * exception's type, except that BizException and a BusinessException with its own code string keep
 * their own. GsonUtils must read back what it writes.
 */
package nc.ws.opm.pub.utils.result;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fendetor.base.exception.CarryException;
import nc.bs.uif2.LockFailedException;
import nc.bs.uif2.VersionConflictException;
import nc.vo.pub.BusinessException;
import nc.vo.pub.ValidationException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDateTime;
import nc.vo.pubapp.pattern.exception.TransferException;
import nc.vo.pubapp.pattern.exception.TransferSqlException;
import nc.vo.util.bizlock.BizLockFailedException;
import nc.ws.opm.pub.exception.BizException;

class ResultMessageTest {

	static class Stamp {
		/**
		 * A fixed time and TRUE let the expected JSON be written out in full, with TRUE appearing
		 * as Y.
		 */
		UFDateTime ts = new UFDateTime("2026-12-18 08:30:00");
		UFBoolean enabled = UFBoolean.TRUE;
	}

	private static JsonObject json(Object text) {
		return JsonParser.parseString(text.toString()).getAsJsonObject();
	}

	@Test
	void successEnvelopeCarriesDataWithUFTypesAsText() {
		JsonObject out = json(ResultMessage.toJSON(new Stamp()));
		assertEquals(json("{\"success\":true,\"code\":\"1000000000\",\"data\":{\"ts\":\"2026-12-18 08:30:00\",\"enabled\":\"Y\"}}"), out);
	}

	@Test
	void gsonUtilsReadsBackWhatItWrites() {
		Stamp back = GsonUtils.fromJson(GsonUtils.toJson(new Stamp()), Stamp.class);
		assertEquals("2026-12-18 08:30:00", back.ts.toString());
		assertEquals(UFBoolean.TRUE, back.enabled);
		// A JSON boolean true must also be read into UFBoolean.TRUE, not only the text Y.
		assertEquals(UFBoolean.TRUE, GsonUtils.fromJson("{\"enabled\":true}", Stamp.class).enabled);
	}

	@Test
	void exceptionEnvelopeTakesCodeAndMessageFromTheType() {
		JsonObject out = json(ResultMessage.exceptionToJSON(new LockFailedException("busy")).toJSONString());
		assertEquals("1000000006", out.get("code").getAsString());
		// The exception's own message busy is replaced by the fixed text for lock failures.
		assertEquals("锁失败异常 操作的数据正被他人修改", out.get("message").getAsString());
		assertEquals(false, out.get("success").getAsBoolean());
		// An exception of no known type keeps its own message.
		assertEquals("plain", json(ResultMessage.exceptionToJSON((Exception) new IllegalStateException("plain")).toJSONString())
				.get("message").getAsString());
	}

	@Test
	void ownCodeAndMessageForBizAndBusinessExceptions() {
		assertEquals(json("{\"success\":false,\"code\":\"E42\",\"message\":\"no stock\"}"),
				json(ResultMessage.exceptionToJSON(new BizException("E42", "no stock"))));
		BusinessException e = new BusinessException("closed");
		e.setErrorCodeString("B7");
		assertEquals(json("{\"success\":false,\"code\":\"B7\",\"message\":\"closed\"}"), json(ResultMessage.exceptionToJSON(e)));
	}

	@Test
	void errorCodesFollowTheEnumOrder() {
		// Each exception must map to its code, and an unknown exception or null gives 1000009999.
		// String.valueOf(ex) labels which case failed.
		Map<Throwable, String> codes = new LinkedHashMap<>();
		codes.put(new BizLockFailedException("x"), "1000000005");
		codes.put(new LockFailedException("x"), "1000000006");
		codes.put(new ValidationException("x"), "1000000002");
		codes.put(new VersionConflictException("x"), "1000000007");
		codes.put(new ClassCastException("x"), "1000000003");
		codes.put(new BusinessException("x"), "1000000001");
		codes.put(new TransferSqlException("x"), "1000000004");
		codes.put(new CarryException("x"), "1000000010");
		codes.put(new TransferException("x"), "1000000009");
		codes.put(new Exception("x"), "1000009999");
		codes.put(null, "1000009999");
		codes.forEach((ex, code) -> assertEquals(code, APIErrInfoUtil.getCode(ex), String.valueOf(ex)));
	}

	@Test
	void fixedMessagesForLocksConflictsAndCasts() {
		assertEquals("业务锁失败异常 操作的数据可能违反了唯一性规则", APIErrInfoUtil.getErrMsg(new BizLockFailedException("x")));
		assertEquals("业务数据版本冲突异常 操作的数据已经被他人修改", APIErrInfoUtil.getErrMsg(new VersionConflictException("x")));
		assertEquals("数据类型异常：存在字段类型不正确，请检查！", APIErrInfoUtil.getErrMsg(new ClassCastException("x")));
		// null gives the unknown-error text rather than an exception.
		assertEquals("未知错误", APIErrInfoUtil.getErrMsg(null));
	}
}
