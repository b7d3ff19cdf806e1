/*
 * Helpers that take the current user's data source from the invocation context and use it, either
 * to build a DAO bound to it or to look up a user by code through the user-query service.
 */
package nc.ws.opm.pub.utils;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.common.InvocationInfoProxy;
import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Logger;
import nc.itf.uap.rbac.IUserManageQuery;
import nc.vo.pub.BusinessException;
import nc.vo.sm.UserVO;

public class CommonUtils {

	public static BaseDAO getBaseDao() throws BusinessException {
		String dsName = InvocationInfoProxy.getInstance().getUserDataSource();
		return new BaseDAO(dsName);
	}

	/**
	 * 通过用户编码和当前数据源查询对应的用户
	 * 
	 * @param user_code
	 * @throws BusinessException
	 */
	public static UserVO findUserByCode(String user_code) throws BusinessException {
		String dsName = InvocationInfoProxy.getInstance().getUserDataSource();
		UserVO uservo = null;
		try {
			uservo = NCLocator.getInstance().lookup(IUserManageQuery.class).findUserByCode(user_code, dsName);
		} catch (BusinessException e) {
			Logger.error(e);
			// A failed lookup is logged here, then rethrown as a new BusinessException that
			// carries only the original message.
			ExceptionUtils.asBusinessException(e.getMessage());
		}
		return uservo;
	}
}
