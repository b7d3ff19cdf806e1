// Stand-in for the host ERP server: a bill, a head VO and body VOs per body class.
package nc.vo.pubapp.pattern.model.entity.bill;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import nc.md.model.IBusinessEntity;
import nc.vo.pub.ISuperVO;
import nc.vo.pub.IVOMeta;
import nc.vo.pubapp.pattern.model.meta.entity.bill.BillMeta;

public abstract class AbstractBill implements Serializable {

	private static final long serialVersionUID = 1L;

	private ISuperVO parent;
	private final Map<String, ISuperVO[]> children = new HashMap<>();

	public abstract BillMeta getMetaData();

	public ISuperVO getParent() {
		return parent;
	}

	public void setParent(ISuperVO parent) {
		this.parent = parent;
	}

	/** the body metadata is the body class's metadata bean */
	public ISuperVO[] getChildren(IVOMeta childMeta) {
		return children.get(((IBusinessEntity) childMeta).getFullClassName());
	}

	public void setChildren(Class<? extends ISuperVO> clazz, ISuperVO[] vos) {
		children.put(clazz.getName(), vos);
	}
}
