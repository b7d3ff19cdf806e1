// Stand-in for the host's copy of commons-lang, handed on to commons-lang3.
package fendetor.commons.lang;

public class StringUtils {

	public static boolean isNotBlank(CharSequence cs) {
		return org.apache.commons.lang3.StringUtils.isNotBlank(cs);
	}
}
