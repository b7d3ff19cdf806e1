// Stand-in for the host ERP server: a metadata bean.
package nc.md.model;

import java.util.List;

import nc.md.common.AssociationKind;
import nc.md.model.type.IType;

public interface IBean extends IType {

	String getFullName();

	IAttribute getAttributeByPath(String path);

	IAttribute[] getAttributes();

	List<IAssociation> getAssociationsByKind(AssociationKind kind, int depth);

	Object getBeanStyle();
}
