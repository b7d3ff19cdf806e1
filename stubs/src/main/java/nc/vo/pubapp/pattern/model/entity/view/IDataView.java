// Stand-in for the host ERP server: a view over several VOs, with attributes by name.
package nc.vo.pubapp.pattern.model.entity.view;

import nc.vo.pubapp.pattern.model.meta.entity.view.IDataViewMeta;

public interface IDataView {

	IDataViewMeta getMetaData();

	Object getAttributeValue(String name);

	void setAttributeValue(String name, Object value);
}
