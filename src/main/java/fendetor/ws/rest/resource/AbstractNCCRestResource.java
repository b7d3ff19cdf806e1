/*
 * Base Restlet server resource; each subclass must report its owning module through getModule.
 */
package fendetor.ws.rest.resource;

import org.restlet.resource.ServerResource;

public abstract class AbstractNCCRestResource extends ServerResource implements INCCRestResource{

	public AbstractNCCRestResource(){
		super();
	}
	
	abstract public String getModule();
	
	


}
