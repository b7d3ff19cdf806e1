/*
 * Holds one third-party app row, looked up by app_id in ThirdAppServiceImpl; GsonUtilsTest also
 * uses it as a SuperVO that has no registered metadata.
 */
package nc.ws.opm.thirdapp.vo;

import nc.vo.pub.SuperVO;

/**
 * 第三方应用，表opm_thirdapp
 */
public class ThirdAppVO extends SuperVO {

	private static final long serialVersionUID = 1L;

	/** 应用ID，即client_id */
	private String app_id;

	/** 应用名称 */
	private String app_name;

	/**
	 * The table that ThirdAppServiceImpl reads apps from.
	 */
	@Override
	public String getTableName() {
		return "opm_thirdapp";
	}

	public String getApp_id() {
		return app_id;
	}

	public void setApp_id(String app_id) {
		this.app_id = app_id;
	}

	public String getApp_name() {
		return app_name;
	}

	public void setApp_name(String app_name) {
		this.app_name = app_name;
	}

}
