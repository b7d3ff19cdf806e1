// Stand-in for the host ERP server: a boolean written Y or N.
package nc.vo.pub.lang;

import java.io.Serializable;

public final class UFBoolean implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final UFBoolean TRUE = new UFBoolean(true);
	public static final UFBoolean FALSE = new UFBoolean(false);

	private final boolean value;

	private UFBoolean(boolean value) {
		this.value = value;
	}

	/** Y and true, in any case, are true; anything else is false */
	public static UFBoolean valueOf(String text) {
		return "Y".equalsIgnoreCase(text) || "true".equalsIgnoreCase(text) ? TRUE : FALSE;
	}

	@Override
	public String toString() {
		return value ? "Y" : "N";
	}
}
