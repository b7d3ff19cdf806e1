// Stand-in for the host ERP server: a collection of entities.
package nc.md.model.type.impl;

import nc.md.model.IBusinessEntity;

public class CollectionType extends BaseType {

	private final IBusinessEntity elementType;

	public CollectionType(IBusinessEntity elementType) {
		super(COLLECTION, elementType.getID());
		this.elementType = elementType;
	}

	public IBusinessEntity getElementType() {
		return elementType;
	}
}
