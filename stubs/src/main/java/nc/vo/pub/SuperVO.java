// Stand-in for the host ERP server: the base value object. Attributes are its read-write properties; its metadata is
// the bean registered for its class, if any.
package nc.vo.pub;

import java.lang.reflect.Method;

import nc.md.model.IBean;
import nc.md.util.MDManageUtil;
import nc.vo.pubapp.pattern.exception.ExceptionUtils;

public abstract class SuperVO extends CircularlyAccessibleValueObject implements ISuperVO {

	private static final long serialVersionUID = 1L;

	public String getTableName() {
		return null;
	}

	@Override
	public IVOMeta getMetaData() {
		IBean bean = MDManageUtil.getBeanByContainedObject(this);
		return bean instanceof IVOMeta ? (IVOMeta) bean : null;
	}

	@Override
	public String getEntityName() {
		IVOMeta meta = getMetaData();
		return meta == null ? null : meta.getEntityName();
	}

	@Override
	public Object getAttributeValue(String name) {
		Method getter = BeanHelper.getGetMethod(this, name);
		return getter == null ? null : invoke(getter);
	}

	@Override
	public void setAttributeValue(String name, Object value) {
		Method setter = BeanHelper.getSetMethod(this, name);
		if (setter != null) {
			invoke(setter, value);
		}
	}

	private Object invoke(Method method, Object... args) {
		try {
			return method.invoke(this, args);
		} catch (ReflectiveOperationException e) {
			ExceptionUtils.wrappException(e);
			return null;
		}
	}
}
