// Stand-in for the host ERP server: a metadata bean that a Java class implements.
package nc.md.model;

public interface IBusinessEntity extends IBean {

	String getFullClassName();
}
