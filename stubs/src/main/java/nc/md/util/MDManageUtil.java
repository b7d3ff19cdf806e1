// Stand-in for the host ERP server: finds the metadata bean of an object's class.
package nc.md.util;

import nc.md.MDBaseQueryFacade;
import nc.md.model.IBean;

public class MDManageUtil {

	public static IBean getBeanByContainedObject(Object obj) {
		return obj == null ? null : MDBaseQueryFacade.getInstance().getBeanByClassName(obj.getClass().getName());
	}
}
