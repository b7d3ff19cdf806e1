// Stand-in for the host ERP server: the user-defined item service, registered by the host side.
package nc.itf.bd.userdefitem;

import java.util.List;
import java.util.Map;

import nc.vo.bd.userdefrule.UserdefitemVO;
import nc.vo.pub.BusinessException;

public interface IUserdefitemQryService {

	Map<String, UserdefitemVO> queryUserdefitemVOsByPropertyNames(String beanId, List<String> propertyNames, String pk_group)
			throws BusinessException;

	UserdefitemVO[] queryUserdefitemVOsByUserdefruleCode(String ruleCode, String pk_group) throws BusinessException;
}
