/*
 * Empty serializable value that the cache keeps per appcode through setApi and getApi.
 */
package nc.ws.opm.apimanager.vo;

import java.io.Serializable;

/**
 * API缓存的值
 */
public class ApiVO implements Serializable {

	private static final long serialVersionUID = 1L;

}
