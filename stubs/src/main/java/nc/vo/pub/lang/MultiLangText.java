// Stand-in for the host ERP server: a text in several languages, the main language first.
package nc.vo.pub.lang;

import java.io.Serializable;

public class MultiLangText implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String[] texts;

	public MultiLangText(String... texts) {
		this.texts = texts;
	}

	public String getText() {
		return getText(0);
	}

	public String getText(int index) {
		return index >= 0 && index < texts.length ? texts[index] : null;
	}
}
