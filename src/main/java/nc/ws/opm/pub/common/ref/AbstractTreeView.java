/*
 * Base for tree nodes; each node holds a replaceable list of child nodes, empty until filled.
 */
package nc.ws.opm.pub.common.ref;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractTreeView {

	private List<AbstractTreeView> children = new ArrayList<AbstractTreeView>();

	public List<AbstractTreeView> getChildren() {
		return children;
	}

	public void setChildren(List<AbstractTreeView> children) {
		this.children = children;
	}

}
