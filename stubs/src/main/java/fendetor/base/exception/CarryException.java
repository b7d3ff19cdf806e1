// Stand-in for the host ERP server: a failed carry-over.
package fendetor.base.exception;

public class CarryException extends Exception {

	private static final long serialVersionUID = 1L;

	public CarryException(String message) {
		super(message);
	}
}
