// Stand-in for the host ERP server: a data lock that could not be taken.
package nc.bs.uif2;

import nc.vo.pub.BusinessRuntimeException;

public class LockFailedException extends BusinessRuntimeException {

	private static final long serialVersionUID = 1L;

	public LockFailedException(String message) {
		super(message);
	}
}
