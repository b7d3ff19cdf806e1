/*
 * Holds one app-to-API row; ThirdAppServiceImpl loads these rows by app_id and tests apiURI
 * against the requested path.
 */
package nc.ws.opm.thirdapp.vo;

import nc.vo.pub.SuperVO;

/**
 * 第三方应用关联的API，表opm_relateapi；apiURI为匹配整个URI的正则表达式
 */
public class RelateApiVO extends SuperVO {

	private static final long serialVersionUID = 1L;

	private String app_id;

	private String apiURI;

	/**
	 * Names the table that the query helper reads these rows from.
	 */
	@Override
	public String getTableName() {
		return "opm_relateapi";
	}

	public String getApp_id() {
		return app_id;
	}

	public void setApp_id(String app_id) {
		this.app_id = app_id;
	}

	public String getApiURI() {
		return apiURI;
	}

	public void setApiURI(String apiURI) {
		this.apiURI = apiURI;
	}

}
