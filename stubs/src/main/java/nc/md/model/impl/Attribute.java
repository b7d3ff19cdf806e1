// Stand-in for the host ERP server: an attribute, as the metadata bean and the VO metadata both see it. A null data
// type is a plain value; the access strategy reads the value through the object's getter.
package nc.md.model.impl;

import nc.md.model.IAttribute;
import nc.md.model.access.IAccessStrategy;
import nc.md.model.type.IType;
import nc.md.util.MDUtil;
import nc.vo.pub.BeanHelper;
import nc.vo.pub.IAttributeMeta;
import nc.vo.pub.IVOMeta;
import nc.vo.pub.JavaType;
import nc.vo.pubapp.pattern.exception.ExceptionUtils;

public class Attribute implements IAttribute, IAttributeMeta {

	private final String name;
	private final JavaType javaType;
	private final IType dataType;
	IVOMeta voMeta;

	public Attribute(String name, JavaType javaType, IType dataType) {
		this.name = name;
		this.javaType = javaType;
		this.dataType = dataType;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public JavaType getJavaType() {
		return javaType;
	}

	@Override
	public IType getDataType() {
		return dataType;
	}

	public String getDataTypeID() {
		return dataType == null ? null : dataType.getID();
	}

	@Override
	public String getReferenceDoc() {
		return MDUtil.isRefType(dataType) ? getDataTypeID() : null;
	}

	@Override
	public IVOMeta getVOMeta() {
		return voMeta;
	}

	@Override
	public IAccessStrategy getAccessStrategy() {
		return (obj, attribute) -> {
			try {
				return BeanHelper.getGetMethod(obj, attribute.getName()).invoke(obj);
			} catch (ReflectiveOperationException e) {
				ExceptionUtils.wrappException(e);
				return null;
			}
		};
	}
}
