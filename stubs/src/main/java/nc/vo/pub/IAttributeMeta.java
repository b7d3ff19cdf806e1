// Stand-in for the host ERP server: an attribute's metadata.
package nc.vo.pub;

public interface IAttributeMeta {

	String getName();

	JavaType getJavaType();

	String getReferenceDoc();

	IVOMeta getVOMeta();
}
