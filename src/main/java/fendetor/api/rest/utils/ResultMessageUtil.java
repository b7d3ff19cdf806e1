/*
 * Builds the JSON response envelope, which holds a success flag, data, code, message and error
 * stack. Instances come only from the static factories. The success factories set the success code
 * from APIErrCodeEnum and choose the translating or non-translating serializer in NCCRestUtils.
 * The exception factories take the code and message from APIErrInfoUtil and print the stack of the
 * innermost cause.
 */
package fendetor.api.rest.utils;

import nc.vo.pub.BusinessException;
import nc.ws.opm.pub.utils.result.APIErrCodeEnum;
import nc.ws.opm.pub.utils.result.APIErrInfoUtil;

import org.json.JSONString;

public class ResultMessageUtil {

	private boolean success;

	private Object data;

	private String code;

	private String message;

	private String errorStack;

	private ResultMessageUtil() {
	};

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getErrorStack() {
		return errorStack;
	}

	public void setErrorStack(String errorStack) {
		this.errorStack = errorStack;
	}

	public static JSONString toJSON(Object data) {
		// This and the other short success overloads all delegate to the four-argument toJSON.
		// Only the message and the translate flag differ.
		return toJSON(data, APIErrCodeEnum.SUCCESSCODE.getCode(), null, true);
	}

	public static JSONString toJSON(Object data, String message) {
		return toJSON(data, APIErrCodeEnum.SUCCESSCODE.getCode(), message, true);
	}

	public static JSONString toJSONUnTranslate(Object data) {
		return toJSON(data, APIErrCodeEnum.SUCCESSCODE.getCode(), null, false);
	}

	public static JSONString toJSONUnTranslate(Object data, String message) {
		return toJSON(data, APIErrCodeEnum.SUCCESSCODE.getCode(), message, false);
	}

	/**
	 * When isTranslate is false the envelope goes through toJSONStringNoTranslate, otherwise
	 * through toJSONString. success is always set to true here.
	 */
	public static JSONString toJSON(Object data, String code, String message, boolean isTranslate) {
		ResultMessageUtil rm = new ResultMessageUtil();
		rm.setMessage(message);
		rm.setData(data);
		rm.setSuccess(true);
		rm.setCode(code);
		if (!isTranslate) {
			return NCCRestUtils.toJSONStringNoTranslate(rm);
		} else {
			return NCCRestUtils.toJSONString(rm);
		}
	}

	public static JSONString exceptionToJSON(Exception e) {
		ResultMessageUtil rm = new ResultMessageUtil();
		// The printed stack comes from the deepest cause found by unmarsh. The message and code
		// are still taken from the outer exception e.
		String errorStack = StackPrint.getInstance().printStack(unmarsh(e));
		rm.setErrorStack(errorStack);
		rm.setMessage(APIErrInfoUtil.getErrMsg(e));
		rm.setCode(APIErrInfoUtil.getCode(e));
		rm.setSuccess(false);
		return NCCRestUtils.toJSONString(rm);
	}

	public static JSONString exceptionToJSON(BusinessException e) {
		ResultMessageUtil rm = new ResultMessageUtil();
		String errorStack = StackPrint.getInstance().printStack(unmarsh(e));
		rm.setErrorStack(errorStack);
		rm.setMessage(APIErrInfoUtil.getErrMsg(e));
		rm.setCode(APIErrInfoUtil.getCode(e));
		rm.setSuccess(false);
		return NCCRestUtils.toJSONString(rm);
	}

	/**
	 * No exception is involved, so errorStack stays null in this envelope.
	 */
	public static JSONString exceptionToJSON(String errorinfo, String code) {
		ResultMessageUtil rm = new ResultMessageUtil();
		rm.setMessage(errorinfo);
		rm.setSuccess(false);
		rm.setCode(code);
		return NCCRestUtils.toJSONString(rm);
	}

	/**
	 * Follows getCause recursively down to the last throwable in the chain. For example, A caused
	 * by B caused by C returns C, and an exception with no cause returns itself.
	 */
	public static Throwable unmarsh(Throwable ex) {
		Throwable cause = ex.getCause();
		if (cause != null) {
			cause = unmarsh(cause);
		} else {
			cause = ex;
		}
		return cause;
	}

}
