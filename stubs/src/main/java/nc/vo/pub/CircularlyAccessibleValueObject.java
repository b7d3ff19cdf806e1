// Stand-in for the host ERP server: a value object known by its entity name.
package nc.vo.pub;

import java.io.Serializable;

public abstract class CircularlyAccessibleValueObject implements Serializable {

	private static final long serialVersionUID = 1L;

	public abstract String getEntityName();
}
