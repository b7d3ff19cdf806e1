// Stand-in for the host ERP server: a date, yyyy-MM-dd; the persisted form has a time after it.
package nc.vo.pub.lang;

import java.io.Serializable;
import java.time.LocalDate;

public final class UFDate implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String text;

	public UFDate(String text) {
		this.text = LocalDate.parse(text).toString();
	}

	public static UFDate fromPersisted(String text) {
		return new UFDate(text.substring(0, 10));
	}

	@Override
	public String toString() {
		return text;
	}
}
