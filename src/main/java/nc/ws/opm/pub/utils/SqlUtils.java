/*
 * Builds the right-hand side of an SQL IN clause from a string array. Small lists are inlined as
 * quoted literals, and larger ones are loaded into a session temporary table that a subquery
 * reads. dropTempTable removes such a table through the same session. Both methods map database
 * errors to BusinessException.
 */
package nc.ws.opm.pub.utils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import nc.bs.logging.Logger;
import nc.bs.mw.sqltrans.TempTable;
import nc.jdbc.framework.JdbcSession;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.exception.DbException;
import nc.vo.pub.BusinessException;

import org.apache.commons.lang3.ArrayUtils;

public class SqlUtils {
	/**
	 * 临时表名前缀
	 */
	public final static String ID_TEMP_TABLE_PREFIX = "TEMP_OPM_";

	/**
	 * in sql 参数个数限制
	 */
	private final static int SQL_IN_LIST_LIMIT = 500;

	/**
	 * 根据数组构造insql,如果超过过了sql的in容量限制,采用临时表
	 * 
	 * @param fieldvalue
	 * @param tempPrefix 生成临时表的前缀
	 * @param session    数据库会话
	 * @return 拼接完成的in sql
	 * @throws BusinessException
	 */

	@SuppressWarnings("deprecation")
	public static String getInSql(String[] fieldvalue, String tempPrefix, JdbcSession session)
			throws BusinessException {
		/* 传入空直接返回null */
		if (ArrayUtils.isEmpty(fieldvalue)) {
			// Null or zero-length input yields null rather than ().
			return null;
		}
		String result = null;
		try {
			session.setAddTimeStamp(false);
			/* 长度小于sql限制直接拼接 */
			if (fieldvalue.length <= SQL_IN_LIST_LIMIT) {
				StringBuilder sbSQL = new StringBuilder("(");
				for (String id : fieldvalue) {
					/* 转义单引号,防止拼接注入 */
					sbSQL.append("'").append(id == null ? null : id.replace("'", "''")).append("'");
					sbSQL.append(",");
				}
				// Drops the trailing comma; for example, {"a", "b'c"} becomes ('a','b''c').
				sbSQL.deleteCharAt(sbSQL.length() - 1);
				sbSQL.append(")");
				result = sbSQL.toString();
			} else {
				/* 长度大于sql限制构建临时表 */
				String tableName = ID_TEMP_TABLE_PREFIX + tempPrefix;
				/* 使用临时表实际创建后的表名 */
				// The created name may differ from the requested one, so the insert and the
				// subquery use the returned name. The table stays until dropTempTable is called.
				String tempTable = new TempTable().createTempTable(session.getConnection(), tableName, "id1 char(20),ts char(19)",
						null);
				session.setAddTimeStamp(false);
				String insertSql = "insert into " + tempTable + "(id1) values (?)";
				List<SQLParameter> paramList = new ArrayList<SQLParameter>();

				// Each value gets its own one-parameter row, so the batch inserts one id1 row per
				// value, duplicates included.
				for (String pk : fieldvalue) {
					SQLParameter param = new SQLParameter();
					param.addParam(pk);
					paramList.add(param);
				}
				session.addBatch(insertSql, paramList.toArray(new SQLParameter[paramList.size()]));
				session.executeBatch();
				// The returned text is a parenthesized subquery, so callers can use it wherever
				// the inline list would go.
				result = " ( select id1 from " + tempTable + ")";
			}
			return result;
		} catch (DbException e) {
			Logger.error("opm\u6784\u9020insql\u4f7f\u7528\u4e34\u65f6\u8868\u9519\u8bef::" + e.getMessage(), e);
			throw new BusinessException("opm\u6784\u9020insql\u4f7f\u7528\u4e34\u65f6\u8868\u9519\u8bef\uff0c\u8bf7\u68c0\u67e5\u53c2\u6570", e);
		} catch (SQLException e) {
			Logger.error(e.getMessage(), e);
			throw new BusinessException(e.getMessage());
		}
	}

	/**
	 * 使用session删除临时表，不提交事务
	 * 
	 * @param tablename
	 * @param session
	 * @throws BusinessException
	 */
	@SuppressWarnings("deprecation")
	public static void dropTempTable(String tablename, JdbcSession session) throws BusinessException {
		TempTable tt = new TempTable();
		try {
			// Failures surface as a BusinessException that carries only the SQL error's message.
			tt.dropTempTable(session.getConnection(), tablename);
		} catch (SQLException e) {
			Logger.error(e.getMessage(), e);
			throw new BusinessException(e.getMessage());
		}
	}
}
