// Stand-in for the host's copy of commons-collections, handed on to commons-collections4.
package fendetor.commons.collections;

import java.util.Collection;

public class CollectionUtils {

	public static boolean isEmpty(Collection<?> coll) {
		return org.apache.commons.collections4.CollectionUtils.isEmpty(coll);
	}
}
