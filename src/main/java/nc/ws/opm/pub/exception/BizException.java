/*
 * Checked exception that pairs an error code with its message; errMsg is also passed to super, so
 * getMessage returns the same text.
 */
package nc.ws.opm.pub.exception;

/**
 * 带错误代码的业务异常
 */
public class BizException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String errCode;

	private final String errMsg;

	public BizException(String errCode, String errMsg) {
		super(errMsg);
		this.errCode = errCode;
		this.errMsg = errMsg;
	}

	public String getErrCode() {
		return errCode;
	}

	public String getErrMsg() {
		return errMsg;
	}

}
