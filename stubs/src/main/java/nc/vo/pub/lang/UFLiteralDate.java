// Stand-in for the host ERP server: a date without time zone, yyyy-MM-dd; the persisted form has a time after it.
package nc.vo.pub.lang;

import java.io.Serializable;
import java.time.LocalDate;

public final class UFLiteralDate implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String text;

	public UFLiteralDate(String text) {
		this.text = LocalDate.parse(text).toString();
	}

	public static UFLiteralDate fromPersisted(String text) {
		return new UFLiteralDate(text.substring(0, 10));
	}

	@Override
	public String toString() {
		return text;
	}
}
