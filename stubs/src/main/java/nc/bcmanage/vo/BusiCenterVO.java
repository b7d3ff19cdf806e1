// Stand-in for the host ERP server: a data center and its data source.
package nc.bcmanage.vo;

public class BusiCenterVO {

	private final String code;
	private final String dataSourceName;

	public BusiCenterVO(String code, String dataSourceName) {
		this.code = code;
		this.dataSourceName = dataSourceName;
	}

	public String getCode() {
		return code;
	}

	public String getDataSourceName() {
		return dataSourceName;
	}
}
