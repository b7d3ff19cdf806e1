// Stand-in for the host ERP server: temporary tables, local to the connection that creates them.
package nc.bs.mw.sqltrans;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

public class TempTable {

	public String createTempTable(Connection con, String tableName, String columns, String primaryKey) throws SQLException {
		try (Statement statement = con.createStatement()) {
			statement.execute("create local temporary table " + tableName + " (" + columns
					+ (primaryKey == null ? "" : ", primary key (" + primaryKey + ")") + ")");
		}
		return tableName;
	}

	public void dropTempTable(Connection con, String tableName) throws SQLException {
		try (Statement statement = con.createStatement()) {
			statement.execute("drop table " + tableName);
		}
	}
}
