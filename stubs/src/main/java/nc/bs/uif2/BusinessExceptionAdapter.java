// Stand-in for the host ERP server: carries a BusinessException unchecked.
package nc.bs.uif2;

import nc.vo.pub.BusinessException;

public class BusinessExceptionAdapter extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public BusinessExceptionAdapter(BusinessException cause) {
		super(cause.getMessage(), cause);
	}
}
