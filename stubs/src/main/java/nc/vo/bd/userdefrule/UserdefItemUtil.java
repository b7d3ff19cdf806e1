// Stand-in for the host ERP server: a user-defined column's index is the number its attribute name ends with.
package nc.vo.bd.userdefrule;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nc.vo.pub.BusinessException;

public class UserdefItemUtil {

	private static final Pattern TRAILING_NUMBER = Pattern.compile("(\\d+)$");

	public static int getUserdefColumnIndex(String attrName) throws BusinessException {
		Matcher matcher = TRAILING_NUMBER.matcher(attrName);
		if (!matcher.find()) {
			throw new BusinessException(attrName + " is no user-defined column");
		}
		return Integer.parseInt(matcher.group(1));
	}
}
