// Stand-in for the host ERP server: a view's metadata.
package nc.vo.pubapp.pattern.model.meta.entity.view;

import nc.vo.pub.IAttributeMeta;
import nc.vo.pub.IVOMeta;

public interface IDataViewMeta {

	IVOMeta[] getVOMetas();

	String[] getAttributeNames();

	IAttributeMeta getAttribute(String name);
}
