// Stand-in for the host ERP server: a failed database call.
package nc.jdbc.framework.exception;

import java.sql.SQLException;

public class DbException extends SQLException {

	private static final long serialVersionUID = 1L;

	public DbException(SQLException cause) {
		super(cause.getMessage(), cause.getSQLState(), cause.getErrorCode(), cause);
	}
}
