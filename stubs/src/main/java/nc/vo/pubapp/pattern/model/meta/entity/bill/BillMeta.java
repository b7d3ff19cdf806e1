// Stand-in for the host ERP server: a bill's metadata, its head and its bodies.
package nc.vo.pubapp.pattern.model.meta.entity.bill;

import nc.vo.pub.IVOMeta;

public class BillMeta {

	private final IVOMeta parent;
	private final IVOMeta[] children;

	public BillMeta(IVOMeta parent, IVOMeta... children) {
		this.parent = parent;
		this.children = children;
	}

	public IVOMeta getParent() {
		return parent;
	}

	public IVOMeta[] getChildren() {
		return children;
	}
}
