// Stand-in for the host ERP server: answers the metadata beans that the host side registered.
package nc.md;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nc.md.model.IBean;
import nc.md.model.IBusinessEntity;
import nc.md.model.MetaDataException;

public class MDBaseQueryFacade implements IMDQueryFacade {

	private static final MDBaseQueryFacade INSTANCE = new MDBaseQueryFacade();

	private final Map<String, IBusinessEntity> byFullName = new ConcurrentHashMap<>();
	private final Map<String, IBusinessEntity> byClassName = new ConcurrentHashMap<>();

	public static MDBaseQueryFacade getInstance() {
		return INSTANCE;
	}

	public void register(IBusinessEntity bean) {
		byFullName.put(bean.getFullName(), bean);
		byClassName.put(bean.getFullClassName(), bean);
	}

	@Override
	public IBean getBeanByFullName(String fullName) throws MetaDataException {
		IBean bean = byFullName.get(fullName);
		if (bean == null) {
			throw new MetaDataException("no metadata bean " + fullName);
		}
		return bean;
	}

	public IBean getBeanByClassName(String className) {
		return byClassName.get(className);
	}
}
