package nc.ws.opm.thirdapp.service;

import java.util.List;

import nc.vo.pub.BusinessException;
import nc.ws.opm.thirdapp.vo.RelateApiVO;
import nc.ws.opm.thirdapp.vo.ThirdAppVO;

/**
 * 第三方应用服务
 */
public interface IThirdAppService {

	/**
	 * 校验应用是否有该API的权限，没有时抛出BusinessException
	 */
	void checkApiAuthority(String app_id, String apiURI) throws BusinessException;

	/**
	 * 按client_id查询第三方应用，不存在时返回null
	 */
	ThirdAppVO getThirdAppInfoByAppId(String client_id) throws BusinessException;

	/**
	 * 查询应用关联的API
	 */
	List<RelateApiVO> getRelationApiByAppid(String app_id) throws BusinessException;

}
