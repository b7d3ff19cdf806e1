// Stand-in for the host ERP server: a document's pk, code and name.
package nc.vo.bd.accessor;

import nc.vo.pub.lang.MultiLangText;

public interface IBDData {

	String getPk();

	String getCode();

	MultiLangText getName();
}
