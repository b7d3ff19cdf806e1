// Stand-in for the host ERP server: kinds of association between entities.
package nc.md.common;

public enum AssociationKind {
	Composite
}
