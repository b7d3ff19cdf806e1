// Stand-in for the host ERP server: the current language sequence is the system property host.langSeq, 1 unless set.
package nc.vo.ml;

public class MultiLangContext {

	private static final MultiLangContext INSTANCE = new MultiLangContext();

	public static MultiLangContext getInstance() {
		return INSTANCE;
	}

	public Integer getCurrentLangSeq() {
		return Integer.getInteger("host.langSeq", 1);
	}
}
