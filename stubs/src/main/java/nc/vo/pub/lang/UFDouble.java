// Stand-in for the host ERP server: a decimal number.
package nc.vo.pub.lang;

import java.io.Serializable;
import java.math.BigDecimal;

public final class UFDouble implements Serializable {

	private static final long serialVersionUID = 1L;

	private final BigDecimal value;

	public UFDouble(String text) {
		this.value = new BigDecimal(text);
	}

	@Override
	public String toString() {
		return value.toPlainString();
	}
}
