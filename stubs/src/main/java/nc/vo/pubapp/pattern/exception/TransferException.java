// Stand-in for the host ERP server: a failed data transfer.
package nc.vo.pubapp.pattern.exception;

public class TransferException extends Exception {

	private static final long serialVersionUID = 1L;

	public TransferException(String message) {
		super(message);
	}
}
