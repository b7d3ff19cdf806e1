// Stand-in for the host ERP server: a date and time, yyyy-MM-dd HH:mm:ss.
package nc.vo.pub.lang;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public final class UFDateTime implements Serializable {

	private static final long serialVersionUID = 1L;

	private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	private final String text;

	public UFDateTime(String text) {
		this.text = LocalDateTime.parse(text, FORMAT).format(FORMAT);
	}

	@Override
	public String toString() {
		return text;
	}
}
