/*
 * Answers third-party app lookups and API permission checks. When running cloud-native, it caches
 * results in Redis; otherwise it delegates straight to IThirdAppService. A cache miss loads from
 * the service and writes the result back. The service itself is resolved either locally or
 * remotely, depending on which deployed module hosts opm.
 */
package nc.ws.opm.pub.cache;

import com.yonyou.cloud.common.IConfigKey;
import com.yonyou.cloud.iuap.iris.IrisNCLocator;
import com.yonyou.cloud.middleware.MiddlewareRuntimeEnvironment;
import com.yonyou.cloud.ncc.NCCEnv;

import java.util.List;
import java.util.stream.Collectors;

import nc.bs.framework.common.NCLocator;
import nc.bs.framework.redis.Domains;
import nc.bs.framework.redis.ops.IRedisOps;
import nc.bs.framework.redis.util.RedisMgr;
import nc.vo.pub.BusinessException;
import nc.ws.opm.thirdapp.service.IThirdAppService;
import nc.ws.opm.thirdapp.vo.RelateApiVO;
import nc.ws.opm.thirdapp.vo.ThirdAppVO;

import fendetor.commons.collections.CollectionUtils;
import fendetor.commons.lang.StringUtils;

public class ThirdappCache {

    public static IRedisOps REDISOPS = null;
    private static IRedisOps getRedisOps() {
        if (REDISOPS == null)
            REDISOPS = RedisMgr.getRedisOps(Domains.RIA);
        return REDISOPS;
    }
    
    /**
     * Each stored URI is used as a regular expression that must match the whole apiURI: for
     * example, "/api/.*" accepts "/api/user/list" while "/api" rejects it. Blank entries and "~"
     * are skipped, and when nothing matches a BusinessException is thrown.
     */
    public static void checkApiAuthority(String app_id, String apiURI) throws Exception {
        if (NCCEnv.isCloudNative()) {
            List<String> apiList = (List<String>) getRedisOps().hGet(RedisKey.getApiAuthorizeKey(), app_id);
            // An empty cached list counts as a miss, so the list is rebuilt from the service and
            // written back.
            if (CollectionUtils.isEmpty(apiList)) {
                List<RelateApiVO> relateApiVOList = getThirdAppService().getRelationApiByAppid(app_id);
                if (CollectionUtils.isEmpty(relateApiVOList))
                    throw new BusinessException("第三方应用【" + app_id + "】没有关联的api");
                apiList = relateApiVOList.stream().map(RelateApiVO::getApiURI).collect(Collectors.toList());
                getRedisOps().hPut(RedisKey.getApiAuthorizeKey(), app_id, apiList);
            }
            List<String> authorityList = apiList.stream()
                    .filter(api -> StringUtils.isNotBlank(api) && !"~".equals(api))
                    .filter(api -> apiURI.matches(api))
                    .collect(Collectors.toList());
            if (CollectionUtils.isEmpty(authorityList))
                throw new BusinessException("第三方应用【" + app_id + "】没有【" + apiURI + "】的权限");
        } else {
            getThirdAppService().checkApiAuthority(app_id, apiURI);
        }
    }
    
    /**
     * In cloud-native mode an unknown app throws; otherwise the service result is returned as is,
     * even when it is null.
     */
    public static ThirdAppVO getThirdAppInfoByAppId(String client_id) throws Exception {
        ThirdAppVO thirdAppVO = null;
        if (NCCEnv.isCloudNative()) {
            thirdAppVO = (ThirdAppVO) getRedisOps().hGet(RedisKey.getThirdappInfoKey(), client_id);
            if (thirdAppVO == null) {
                thirdAppVO = getThirdAppService().getThirdAppInfoByAppId(client_id);
                if (thirdAppVO == null)
                    throw new BusinessException("第三方应用【" + client_id + "】不存在，请检查");
                // The loaded VO is cached under client_id, so later calls skip the service.
                getRedisOps().hPut(RedisKey.getThirdappInfoKey(), client_id, thirdAppVO);
            }
        } else {
            thirdAppVO = getThirdAppService().getThirdAppInfoByAppId(client_id);
        }
        return thirdAppVO;
    }
    
    /**
     * When the opm module is served by this same application (its service name equals APP_CODE,
     * ignoring case), the local locator is used; otherwise a remote proxy is looked up by service
     * name.
     */
    private static IThirdAppService getThirdAppService() {
        if(NCCEnv.isCloudNative()) {
            String serviceName = IrisNCLocator.getInstance().getServiceByModule("opm");
            if (serviceName.equalsIgnoreCase((String) MiddlewareRuntimeEnvironment.get(IConfigKey.Keys.APP_CODE))) {
                return NCLocator.getInstance().lookup(IThirdAppService.class);
            } else {
                return (IThirdAppService) IrisNCLocator.getInstance().lookup(IThirdAppService.class, serviceName);
            }
        }
         else {
             return NCLocator.getInstance().lookup(IThirdAppService.class);
        }
        
    }
    
}
