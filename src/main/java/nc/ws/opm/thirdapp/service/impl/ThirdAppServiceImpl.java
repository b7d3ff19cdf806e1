/*
 * Reads third-party apps and their API rows from the current data source, both through one query
 * helper that filters on app_id. checkApiAuthority loads an app's rows and returns at the first
 * usable pattern that matches the requested URI; if none matches, it throws BusinessException.
 */
package nc.ws.opm.thirdapp.service.impl;

import java.util.ArrayList;
import java.util.List;

import nc.jdbc.framework.SQLParameter;
import nc.vo.pub.BusinessException;
import nc.vo.pub.SuperVO;
import nc.ws.opm.pub.utils.CommonUtils;
import nc.ws.opm.thirdapp.service.IThirdAppService;
import nc.ws.opm.thirdapp.vo.RelateApiVO;
import nc.ws.opm.thirdapp.vo.ThirdAppVO;

import fendetor.commons.lang.StringUtils;

/**
 * 在当前数据源上查询第三方应用及其关联的API
 */
public class ThirdAppServiceImpl implements IThirdAppService {

	/**
	 * One clause serves both VO types because each has an app_id column.
	 */
	private static final String BY_APP_ID = "app_id = ?";

	/**
	 * 与ThirdappCache相同的规则：正则须匹配整个URI，空白和"~"不授权
	 */
	@Override
	public void checkApiAuthority(String app_id, String apiURI) throws BusinessException {
		List<RelateApiVO> apis = getRelationApiByAppid(app_id);
		if (apis.isEmpty()) {
			throw new BusinessException("第三方应用【" + app_id + "】没有关联的api");
		}
		for (RelateApiVO api : apis) {
			String pattern = api.getApiURI();
			// matches must cover the whole URI, so "/other/.*" passes "/other/x" but "/opm" fails
			// "/opm/orders"; an invalid pattern throws PatternSyntaxException out of this method.
			if (StringUtils.isNotBlank(pattern) && !"~".equals(pattern) && apiURI.matches(pattern)) {
				return;
			}
		}
		throw new BusinessException("第三方应用【" + app_id + "】没有【" + apiURI + "】的权限");
	}

	@Override
	public ThirdAppVO getThirdAppInfoByAppId(String client_id) throws BusinessException {
		List<ThirdAppVO> apps = query(ThirdAppVO.class, client_id);
		// When several rows share the id, the first one in query order is returned.
		return apps.isEmpty() ? null : apps.get(0);
	}

	@Override
	public List<RelateApiVO> getRelationApiByAppid(String app_id) throws BusinessException {
		return query(RelateApiVO.class, app_id);
	}

	private <T extends SuperVO> List<T> query(Class<T> voClass, String app_id) throws BusinessException {
		SQLParameter param = new SQLParameter();
		param.addParam(app_id);
		return new ArrayList<T>(CommonUtils.getBaseDao().retrieveByClause(voClass, BY_APP_ID, param));
	}

}
