// Stand-in for the host ERP server: a metadata bean of a Java class, which is also the VO metadata of that class.
package nc.md.model.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import nc.md.common.AssociationKind;
import nc.md.model.IAssociation;
import nc.md.model.IBusinessEntity;
import nc.md.model.type.impl.BaseType;
import nc.vo.pub.IVOMeta;

public class BusinessEntity extends BaseType implements IBusinessEntity, IVOMeta {

	private final String fullName;
	private final String fullClassName;
	private final Attribute[] attributes;
	private final List<IAssociation> composites = new ArrayList<>();
	private Object beanStyle;

	public BusinessEntity(String id, String fullName, String fullClassName, Attribute... attributes) {
		super(ENTITY, id);
		this.fullName = fullName;
		this.fullClassName = fullClassName;
		this.attributes = attributes;
		for (Attribute attribute : attributes) {
			attribute.voMeta = this;
		}
	}

	/** marks the attribute, whose type is a collection of the child entity, as a composite association */
	public void addComposite(Attribute attribute) {
		composites.add(() -> attribute);
	}

	public void setBeanStyle(Object beanStyle) {
		this.beanStyle = beanStyle;
	}

	@Override
	public String getFullName() {
		return fullName;
	}

	@Override
	public String getEntityName() {
		return fullName;
	}

	@Override
	public String getFullClassName() {
		return fullClassName;
	}

	@Override
	public Attribute[] getAttributes() {
		return attributes;
	}

	@Override
	public Attribute getAttributeByPath(String path) {
		return getAttribute(path);
	}

	@Override
	public Attribute getAttribute(String name) {
		return Arrays.stream(attributes).filter(a -> a.getName().equals(name)).findFirst().orElse(null);
	}

	@Override
	public List<IAssociation> getAssociationsByKind(AssociationKind kind, int depth) {
		return kind == AssociationKind.Composite ? composites : Collections.emptyList();
	}

	@Override
	public Object getBeanStyle() {
		return beanStyle;
	}
}
