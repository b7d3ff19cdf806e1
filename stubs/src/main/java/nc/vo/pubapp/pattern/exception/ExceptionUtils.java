// Stand-in for the host ERP server: pubapp's exception helper, which rethrows unchecked.
package nc.vo.pubapp.pattern.exception;

import nc.vo.pub.BusinessRuntimeException;

public class ExceptionUtils {

	public static void wrappException(Exception e) {
		if (e instanceof RuntimeException) {
			throw (RuntimeException) e;
		}
		throw new BusinessRuntimeException(e.getMessage(), e);
	}
}
