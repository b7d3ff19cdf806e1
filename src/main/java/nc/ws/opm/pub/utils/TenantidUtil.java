/*
 * Finds which business center holds a group with a given tenant id. It asks the business-center
 * service for all centers, then queries each center's data source in turn. The first center with a
 * match wins: one method returns that center, and the other returns the first group found there.
 */
package nc.ws.opm.pub.utils;

import java.util.Collection;

import nc.bcmanage.bs.IBusiCenterManageService;
import nc.bcmanage.vo.BusiCenterVO;
import nc.bs.dao.BaseDAO;
import nc.bs.framework.common.NCLocator;
import nc.vo.org.GroupVO;
import nc.vo.pub.BusinessException;

public class TenantidUtil {

	/**
	 * 通过Tenantid查询vo
	 * 
	 * @param Tenantid
	 * @return
	 * @throws BusinessException
	 */
	public static GroupVO queryGroupVOByTenantid(String Tenantid) throws BusinessException {
		// A null or empty tenant id, or no business centers at all, returns null without querying.
		if (null == Tenantid || Tenantid.length() == 0) {
			return null;
		}
		IBusiCenterManageService sysManager = NCLocator.getInstance().lookup(IBusiCenterManageService.class);
		BusiCenterVO[] accounts = sysManager.getBusiCenterVOs();
		/* 为空则认为没有开账套 */
		if (accounts == null || accounts.length == 0) {
			return null;
		}
		for (BusiCenterVO vo : accounts) {
			Collection<GroupVO> groupvo = new BaseDAO(vo.getDataSourceName()).retrieveByClause(GroupVO.class,
					" tenantid='" + Tenantid.replace("'", "''") + "'");
			if (groupvo != null && groupvo.size() > 0) {
				return groupvo.toArray(new GroupVO[0])[0];
			}
		}
		return null;

	}

	public static BusiCenterVO queryBusiCenterVOByTenantid(String Tenantid) throws BusinessException {
		if (null == Tenantid || Tenantid.length() == 0) {
			return null;
		}
		IBusiCenterManageService sysManager = NCLocator.getInstance().lookup(IBusiCenterManageService.class);
		BusiCenterVO[] accounts = sysManager.getBusiCenterVOs();
		/* 为空则认为没有开账套 */
		if (accounts == null || accounts.length == 0) {
			return null;
		}
		for (BusiCenterVO vo : accounts) {
			Collection<GroupVO> groupvo = new BaseDAO(vo.getDataSourceName()).retrieveByClause(GroupVO.class,
					" tenantid='" + Tenantid.replace("'", "''") + "'");
			if (groupvo != null && groupvo.size() > 0) {
				return vo;
			}
		}
		return null;

	}

}
