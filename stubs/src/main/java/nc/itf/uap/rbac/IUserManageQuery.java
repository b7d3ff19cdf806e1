// Stand-in for the host ERP server: the user query service, registered by the host side.
package nc.itf.uap.rbac;

import nc.vo.pub.BusinessException;
import nc.vo.sm.UserVO;

public interface IUserManageQuery {

	UserVO findUserByCode(String userCode, String dataSource) throws BusinessException;
}
