// Stand-in for the host ERP server: a data center and its data source.
package nc.bcmanage.vo;

public class BusiCenterVO {

	private final String dataSourceName;

	public BusiCenterVO(String dataSourceName) {
		this.dataSourceName = dataSourceName;
	}

	public String getDataSourceName() {
		return dataSourceName;
	}
}
