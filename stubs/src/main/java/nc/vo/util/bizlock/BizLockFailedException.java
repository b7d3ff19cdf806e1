// Stand-in for the host ERP server: a business lock that could not be taken.
package nc.vo.util.bizlock;

import nc.bs.uif2.LockFailedException;

public class BizLockFailedException extends LockFailedException {

	private static final long serialVersionUID = 1L;

	public BizLockFailedException(String message) {
		super(message);
	}
}
