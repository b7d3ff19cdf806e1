package fendetor.api.rest.dto;

import java.util.List;

import lombok.Data;

/**
 * 友企联同步VO
 */
@Data
public class YQLSyncParamVO {
    /**
     * 是否树单据
     */
    private String istreedoc;
    /**
     * 是否是末页
     */
    private String islastpage;
    /**
     * 传递根节点
     */
    private String isRoot;
    /**
     * 资源
     */
    private String resource;
    /**
     * 总条目数
     */
    private String totalItem;
    /**
     * 节点编码
     */
    private String viewtag;
    /**
     * IP地址
     */
    private String ip;
    /**
     * 每页页数
     */
    private String pageSize;
    /**
     * 单据类型
     */
    private String pktype;
    /**
     * 传递过来的操作人用户ID
     */
    private String userId;
    /**
     * 推送ID
     */
    private String pushId;
    /**
     * 是否二次推送
     */
    private String issecondpush;
    /**
     * 回调ID
     */
    private String callbackid;
    /**
     * 页数-第几页
     */
    private String pageNo;
    /**
     * 租户-企业ID
     */
    private String tenantId;
    /**
     * 应用编码
     */
    private String appcode;
    /**
     * 集成网关ID
     */
    private String gatewayId;
    /**
     * 资源标识
     */
    private String key;
    /**
     * 具体业务数据资源VO（传递具体的业务单据数据）
     */
    private List<Object> data;
}
