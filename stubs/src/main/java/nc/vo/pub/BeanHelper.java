// Stand-in for the host ERP server: a bean's read-write properties and their accessors.
package nc.vo.pub;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class BeanHelper {

	private static PropertyDescriptor[] getDescriptors(Object bean) {
		try {
			return Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors();
		} catch (IntrospectionException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static List<String> getPropertys(Object bean) {
		List<String> names = new ArrayList<>();
		for (PropertyDescriptor descriptor : getDescriptors(bean)) {
			if (descriptor.getReadMethod() != null && descriptor.getWriteMethod() != null) {
				names.add(descriptor.getName());
			}
		}
		return names;
	}

	public static Method getGetMethod(Object bean, String name) {
		PropertyDescriptor descriptor = getDescriptor(bean, name);
		return descriptor == null ? null : descriptor.getReadMethod();
	}

	public static Method getSetMethod(Object bean, String name) {
		PropertyDescriptor descriptor = getDescriptor(bean, name);
		return descriptor == null ? null : descriptor.getWriteMethod();
	}

	private static PropertyDescriptor getDescriptor(Object bean, String name) {
		for (PropertyDescriptor descriptor : getDescriptors(bean)) {
			if (descriptor.getName().equals(name)) {
				return descriptor;
			}
		}
		return null;
	}
}
