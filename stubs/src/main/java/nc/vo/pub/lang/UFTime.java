// Stand-in for the host ERP server: a time of day, HH:mm:ss.
package nc.vo.pub.lang;

import java.io.Serializable;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

public final class UFTime implements Serializable {

	private static final long serialVersionUID = 1L;

	private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("HH:mm:ss");

	private final String text;

	public UFTime(String text) {
		this.text = LocalTime.parse(text, FORMAT).format(FORMAT);
	}

	@Override
	public String toString() {
		return text;
	}
}
