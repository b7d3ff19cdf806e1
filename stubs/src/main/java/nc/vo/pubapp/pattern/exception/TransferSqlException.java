// Stand-in for the host ERP server: a failed data transfer caused by an SQL statement.
package nc.vo.pubapp.pattern.exception;

public class TransferSqlException extends TransferException {

	private static final long serialVersionUID = 1L;

	public TransferSqlException(String message) {
		super(message);
	}
}
