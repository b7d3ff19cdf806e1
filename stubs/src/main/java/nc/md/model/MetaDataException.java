// Stand-in for the host ERP server: a metadata lookup failed.
package nc.md.model;

import nc.vo.pub.BusinessException;

public class MetaDataException extends BusinessException {

	private static final long serialVersionUID = 1L;

	public MetaDataException(String message) {
		super(message);
	}
}
