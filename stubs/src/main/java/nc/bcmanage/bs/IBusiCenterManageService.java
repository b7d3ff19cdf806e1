// Stand-in for the host ERP server: the data center service, registered by the host side.
package nc.bcmanage.bs;

import nc.bcmanage.vo.BusiCenterVO;
import nc.vo.pub.BusinessException;

public interface IBusiCenterManageService {

	BusiCenterVO[] getBusiCenterVOs() throws BusinessException;
}
