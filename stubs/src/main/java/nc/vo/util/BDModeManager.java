// Stand-in for the host ERP server: answers the management modes that the host side registered, by document class id.
package nc.vo.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nc.vo.bd.config.BDModeSelectedVO;

public class BDModeManager {

	private static final BDModeManager INSTANCE = new BDModeManager();

	private final Map<String, BDModeSelectedVO> modes = new ConcurrentHashMap<>();

	public static BDModeManager getInstance() {
		return INSTANCE;
	}

	public void register(BDModeSelectedVO mode) {
		modes.put(mode.getMdclassid(), mode);
	}

	public BDModeSelectedVO getBDModeSelectedVOByMDClassID(String mdclassid) {
		return modes.get(mdclassid);
	}
}
