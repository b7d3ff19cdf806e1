// Stand-in for the host ERP server: a bill of one parent VO and children VOs.
package nc.vo.trade.pub;

import java.io.Serializable;

import nc.vo.pub.CircularlyAccessibleValueObject;

public class HYBillVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private CircularlyAccessibleValueObject parentVO;
	private CircularlyAccessibleValueObject[] childrenVO;

	public CircularlyAccessibleValueObject getParentVO() {
		return parentVO;
	}

	public void setParentVO(CircularlyAccessibleValueObject parentVO) {
		this.parentVO = parentVO;
	}

	public CircularlyAccessibleValueObject[] getChildrenVO() {
		return childrenVO;
	}

	public void setChildrenVO(CircularlyAccessibleValueObject[] childrenVO) {
		this.childrenVO = childrenVO;
	}
}
