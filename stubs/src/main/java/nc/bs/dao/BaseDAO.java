// Stand-in for the host ERP server: data access on a data source. A data source name names an in-memory H2 database;
// rows of a VO's table become VOs through setAttributeValue.
package nc.bs.dao;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nc.jdbc.framework.JdbcSession;
import nc.jdbc.framework.SQLParameter;
import nc.vo.pub.BeanHelper;
import nc.vo.pub.BusinessException;
import nc.vo.pub.SuperVO;
import nc.vo.pubapp.pattern.pub.Constructor;

public class BaseDAO {

	private final String dataSource;

	public BaseDAO(String dataSource) {
		this.dataSource = dataSource;
	}

	public static Connection getConnection(String dataSource) throws SQLException {
		return DriverManager.getConnection("jdbc:h2:mem:" + dataSource + ";DB_CLOSE_DELAY=-1");
	}

	public <T extends SuperVO> Collection<T> retrieveByClause(Class<T> voClass, String condition) throws BusinessException {
		return retrieveByClause(voClass, condition, null);
	}

	public <T extends SuperVO> Collection<T> retrieveByClause(Class<T> voClass, String condition, SQLParameter param)
			throws BusinessException {
		T sample = Constructor.construct(voClass);
		Map<String, String> properties = new HashMap<>();
		for (String property : BeanHelper.getPropertys(sample)) {
			properties.put(property.toLowerCase(), property);
		}
		String sql = "select * from " + sample.getTableName() + (condition == null ? "" : " where " + condition);
		List<T> vos = new ArrayList<>();
		try (Connection con = getConnection(dataSource); PreparedStatement statement = con.prepareStatement(sql)) {
			JdbcSession.setParams(statement, param);
			try (ResultSet rs = statement.executeQuery()) {
				ResultSetMetaData meta = rs.getMetaData();
				while (rs.next()) {
					T vo = Constructor.construct(voClass);
					for (int i = 1; i <= meta.getColumnCount(); i++) {
						String property = properties.get(meta.getColumnLabel(i).toLowerCase());
						if (property != null) {
							vo.setAttributeValue(property, rs.getObject(i));
						}
					}
					vos.add(vo);
				}
			}
		} catch (SQLException e) {
			throw new BusinessException(e.getMessage(), e);
		}
		return vos;
	}
}
