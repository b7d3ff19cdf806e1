/*
 * Declares getModule, plus a constant equal to that method's name.
 */
package fendetor.ws.rest.resource;

/**
 * 获取模块归属接口
 */
public interface INCCRestResource {

	static final String METHOD_GETMODULE = "getModule";
	
	
	/**
	 * 获取该类所在的模块
	 */
	public String getModule();
}
