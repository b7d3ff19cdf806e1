// Stand-in for the host ERP server: a view's metadata, the attributes of all its VOs.
package nc.vo.pubapp.pattern.model.meta.entity.view;

import java.util.LinkedHashMap;
import java.util.Map;

import nc.vo.pub.IAttributeMeta;
import nc.vo.pub.IVOMeta;

public class DataViewMeta implements IDataViewMeta {

	private final IVOMeta[] voMetas;
	private final Map<String, IAttributeMeta> attributes = new LinkedHashMap<>();

	public DataViewMeta(IVOMeta... voMetas) {
		this.voMetas = voMetas;
		for (IVOMeta voMeta : voMetas) {
			for (IAttributeMeta attribute : voMeta.getAttributes()) {
				attributes.put(attribute.getName(), attribute);
			}
		}
	}

	@Override
	public IVOMeta[] getVOMetas() {
		return voMetas;
	}

	@Override
	public String[] getAttributeNames() {
		return attributes.keySet().toArray(new String[0]);
	}

	@Override
	public IAttributeMeta getAttribute(String name) {
		return attributes.get(name);
	}
}
