// Stand-in for the host ERP server: the checked business exception, with an optional error code.
package nc.vo.pub;

public class BusinessException extends Exception {

	private static final long serialVersionUID = 1L;

	private String errorCodeString;

	public BusinessException(String message) {
		super(message);
	}

	public BusinessException(Throwable cause) {
		super(cause);
	}

	public BusinessException(String message, Throwable cause) {
		super(message, cause);
	}

	public String getErrorCodeString() {
		return errorCodeString;
	}

	public void setErrorCodeString(String errorCodeString) {
		this.errorCodeString = errorCodeString;
	}
}
