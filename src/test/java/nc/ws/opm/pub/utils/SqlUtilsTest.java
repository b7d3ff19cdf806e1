/*
 * Checks SqlUtils.getInSql, which turns an id array into the parenthesised list of an SQL IN
 * clause. The test expects short arrays to become quoted literals and long ones to be written to a
 * temporary table TEMP_OPM_<name> and answered with a subquery. The long case runs on a real H2
 * connection, then drops the table and confirms it is gone.
 */
package nc.ws.opm.pub.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

import nc.bs.dao.BaseDAO;
import nc.jdbc.framework.JdbcSession;

class SqlUtilsTest {

	private static int count(Statement st, String sql) throws SQLException {
		try (ResultSet rs = st.executeQuery(sql)) {
			rs.next();
			return rs.getInt(1);
		}
	}

	@Test
	void shortListsAreLiteral() throws Exception {
		// A short list needs no connection, so the session can wrap null.
		JdbcSession session = new JdbcSession(null);
		// Quotes inside values are doubled, so b'c becomes 'b''c'; an empty or null array gives
		// null.
		assertEquals("('a','b''c')", SqlUtils.getInSql(new String[] { "a", "b'c" }, "X", session));
		assertNull(SqlUtils.getInSql(new String[0], "X", null));
		assertNull(SqlUtils.getInSql(null, "X", null));
	}

	@Test
	void longListsGoThroughATempTable() throws Exception {
		try (Connection con = BaseDAO.getConnection("sql"); Statement st = con.createStatement()) {
			st.execute("create table item (id varchar(20))");
			st.execute("insert into item select 'id' || x from system_range(1, 800)");
			// id200 to id700 inclusive are 501 ids, which the test expects to take the temp-table
			// path.
			String[] ids = IntStream.rangeClosed(200, 700).mapToObj(i -> "id" + i).toArray(String[]::new);
			JdbcSession session = new JdbcSession(con);

			String in = SqlUtils.getInSql(ids, "ITEM", session);
			assertEquals(" ( select id1 from TEMP_OPM_ITEM)", in);
			assertEquals(501, count(st, "select count(*) from item where id in " + in));
			// No row outside the list matches, and both ends, id200 and id700, are included.
			assertEquals(0, count(st, "select count(*) from item where id not in " + in + " and id in ('id200', 'id700')"));

			SqlUtils.dropTempTable("TEMP_OPM_ITEM", session);
			// Once dropped, a query on the temp table must fail.
			assertThrows(SQLException.class, () -> count(st, "select count(*) from TEMP_OPM_ITEM"));
		}
	}
}
