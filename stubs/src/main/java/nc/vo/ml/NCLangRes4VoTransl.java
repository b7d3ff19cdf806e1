// Stand-in for the host ERP server: language resources; each answers the resource id it is asked for.
package nc.vo.ml;

public class NCLangRes4VoTransl {

	private static final NCLangRes4VoTransl INSTANCE = new NCLangRes4VoTransl();

	public static NCLangRes4VoTransl getNCLangRes() {
		return INSTANCE;
	}

	public String getStrByID(String module, String id) {
		return id;
	}
}
