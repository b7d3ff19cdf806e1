// Stand-in for the host ERP server: a failed data check.
package nc.vo.pub;

public class ValidationException extends BusinessException {

	private static final long serialVersionUID = 1L;

	public ValidationException(String message) {
		super(message);
	}
}
