// Stand-in for the host ERP server: a metadata attribute.
package nc.md.model;

import nc.md.model.access.IAccessStrategy;
import nc.md.model.type.IType;

public interface IAttribute {

	String getName();

	IType getDataType();

	IAccessStrategy getAccessStrategy();
}
