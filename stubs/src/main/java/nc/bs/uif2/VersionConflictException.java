// Stand-in for the host ERP server: data changed by another user.
package nc.bs.uif2;

import nc.vo.pub.BusinessRuntimeException;

public class VersionConflictException extends BusinessRuntimeException {

	private static final long serialVersionUID = 1L;

	public VersionConflictException(String message) {
		super(message);
	}
}
