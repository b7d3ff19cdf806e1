// Stand-in for the host ERP server: answers an accessor over the documents that the host side registered for a
// document type id, or one that finds nothing.
package nc.pubitf.bd.accessor;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nc.vo.bd.accessor.BDDataVO;
import nc.vo.bd.accessor.NullGeneralAccessor;

public class GeneralAccessorFactory {

	private static final Map<String, IGeneralAccessor> ACCESSORS = new ConcurrentHashMap<>();

	public static void register(String docTypeId, BDDataVO... docs) {
		ACCESSORS.put(docTypeId, new GeneralAccessor(Arrays.asList(docs)));
	}

	public static IGeneralAccessor getAccessor(String docTypeId) {
		return ACCESSORS.getOrDefault(docTypeId, NullGeneralAccessor.getInstance());
	}
}
