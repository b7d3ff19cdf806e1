// Stand-in for the host ERP server: an attribute's type; a reference type's id is the referenced document's class id.
package nc.md.model.type.impl;

import nc.md.model.type.IType;

public class BaseType implements IType {

	private final int typeType;
	private final String id;

	public BaseType(int typeType, String id) {
		this.typeType = typeType;
		this.id = id;
	}

	@Override
	public int getTypeType() {
		return typeType;
	}

	@Override
	public String getID() {
		return id;
	}
}
