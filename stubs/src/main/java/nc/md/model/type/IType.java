// Stand-in for the host ERP server: a metadata type, told by its kind.
package nc.md.model.type;

public interface IType {

	int SIMPLE = 0;
	int ENTITY = 1;
	int INTERFACE = 2;
	int REF = 3;
	int CUSTOM = 4;
	int FREEDOM = 5;
	int COLLECTION = 6;

	int getTypeType();

	String getID();
}
