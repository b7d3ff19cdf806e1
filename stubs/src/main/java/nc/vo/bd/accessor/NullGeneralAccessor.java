// Stand-in for the host ERP server: the accessor that finds nothing.
package nc.vo.bd.accessor;

import java.util.Collections;

import nc.pubitf.bd.accessor.GeneralAccessor;

public class NullGeneralAccessor extends GeneralAccessor {

	private static final NullGeneralAccessor INSTANCE = new NullGeneralAccessor();

	private NullGeneralAccessor() {
		super(Collections.emptyList());
	}

	public static NullGeneralAccessor getInstance() {
		return INSTANCE;
	}
}
