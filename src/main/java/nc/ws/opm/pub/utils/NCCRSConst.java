package nc.ws.opm.pub.utils;

/****************************************************************************
 * 常量类，用于保存单据处理使用的常量
 *
 */

public class NCCRSConst {
	/* 应用编码 */
	public static final String APPCODE_TAG = "appcode";

	/** 收单用户标识 */
	public static final String CUSER_ID = "cuser_id";

	/** 应用ID */
	public static final String APP_ID = "app_id";

	/** 租户ID */
	public static final String TENANT_ID = "tenant_id";

	/** 数字签名 */
	public static final String SIGNATURE = "signature";

	/** 时间戳 */
	public static final String LOGIN_TS = "login_ts";

	/** 认证凭证 */
	public static final String LOGIN_TOKEN = "login_token";

	/** 员工编码 */
	public static final String USERCODE = "usercode";

	/** 数据源名称 */
	public static final String DSNAME = "dsname";

	/** 令牌,是用于后续查询单据使用的凭证 */
	public static final String ACCESS_TOKEN = "access_token";

	/** client_id */
	public static final String CLIENT_ID = "client_id";

	/** 收单业务标识 */
	public static final String BUSI_ID = "busi_id";

	/** 数据重复性校验 */
	public static final String REPEAT_CHECK = "repeat_check";

	/** 统一签收业务标志 */
	public static final String UCG_FLAG = "ucg_flag";

	/** 获取数据中心编码 */
	public static final String GET_BUSI_CENTER = "get_busi_center";

	/** 集团编码 */
	public static final String GROUPCODE = "groupcode";
}
