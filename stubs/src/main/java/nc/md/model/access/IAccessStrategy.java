// Stand-in for the host ERP server: how an attribute's value is read from an object.
package nc.md.model.access;

import nc.md.model.IAttribute;

public interface IAccessStrategy {

	Object getValue(Object obj, IAttribute attribute);
}
