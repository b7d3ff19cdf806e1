// Stand-in for the host ERP server: a value object's metadata.
package nc.vo.pub;

public interface IVOMeta {

	String getEntityName();

	IAttributeMeta[] getAttributes();

	IAttributeMeta getAttribute(String name);
}
