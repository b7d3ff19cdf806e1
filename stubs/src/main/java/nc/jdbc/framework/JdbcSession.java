// Stand-in for the host ERP server: a JDBC session over one connection.
package nc.jdbc.framework;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import nc.jdbc.framework.exception.DbException;

public class JdbcSession {

	private final Connection connection;
	private final List<PreparedStatement> batches = new ArrayList<>();

	public JdbcSession(Connection connection) {
		this.connection = connection;
	}

	public Connection getConnection() {
		return connection;
	}

	/** the stand-in adds no time stamps either way */
	public void setAddTimeStamp(boolean addTimeStamp) {
	}

	public void addBatch(String sql, SQLParameter[] params) throws DbException {
		try {
			PreparedStatement statement = connection.prepareStatement(sql);
			for (SQLParameter param : params) {
				setParams(statement, param);
				statement.addBatch();
			}
			batches.add(statement);
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	public int executeBatch() throws DbException {
		int rows = 0;
		try {
			for (PreparedStatement statement : batches) {
				for (int count : statement.executeBatch()) {
					rows += count;
				}
				statement.close();
			}
		} catch (SQLException e) {
			throw new DbException(e);
		} finally {
			batches.clear();
		}
		return rows;
	}

	public static void setParams(PreparedStatement statement, SQLParameter param) throws SQLException {
		if (param == null) {
			return;
		}
		List<Object> values = param.getParameters();
		for (int i = 0; i < values.size(); i++) {
			statement.setObject(i + 1, values.get(i));
		}
	}
}
