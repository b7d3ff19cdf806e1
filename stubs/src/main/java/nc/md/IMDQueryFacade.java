// Stand-in for the host ERP server: metadata queries.
package nc.md;

import nc.md.model.IBean;
import nc.md.model.MetaDataException;

public interface IMDQueryFacade {

	IBean getBeanByFullName(String fullName) throws MetaDataException;
}
