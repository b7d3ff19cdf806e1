// Stand-in for the host ERP server: tells metadata types apart.
package nc.md.util;

import nc.md.model.IBean;
import nc.md.model.type.IType;

public class MDUtil {

	private static boolean is(IType type, int typeType) {
		return type != null && type.getTypeType() == typeType;
	}

	public static boolean isRefType(IType type) {
		return is(type, IType.REF);
	}

	public static boolean isCustom(IType type) {
		return is(type, IType.CUSTOM);
	}

	public static boolean isFreedom(IType type) {
		return is(type, IType.FREEDOM);
	}

	public static boolean isMDInterface(IBean bean) {
		return is(bean, IType.INTERFACE);
	}
}
