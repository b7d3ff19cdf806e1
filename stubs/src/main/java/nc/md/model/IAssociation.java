// Stand-in for the host ERP server: an association, known by the attribute it starts from.
package nc.md.model;

public interface IAssociation {

	IAttribute getStartAttribute();
}
