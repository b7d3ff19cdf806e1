// Stand-in for the host ERP server: builds an object through its no-argument constructor.
package nc.vo.pubapp.pattern.pub;

import nc.vo.pubapp.pattern.exception.ExceptionUtils;

public class Constructor {

	public static <T> T construct(Class<T> clazz) {
		try {
			java.lang.reflect.Constructor<T> constructor = clazz.getDeclaredConstructor();
			constructor.setAccessible(true);
			return constructor.newInstance();
		} catch (ReflectiveOperationException e) {
			ExceptionUtils.wrappException(e);
			return null;
		}
	}
}
