// Stand-in for the host ERP server: a value object with metadata and attributes by name.
package nc.vo.pub;

public interface ISuperVO {

	IVOMeta getMetaData();

	Object getAttributeValue(String name);

	void setAttributeValue(String name, Object value);
}
