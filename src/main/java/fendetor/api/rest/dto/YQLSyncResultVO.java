package fendetor.api.rest.dto;

import lombok.Data;

/**
 * 同步返回VO
 */
@Data
public class YQLSyncResultVO {
    /**
     * 返回代码
     */
    private String code;
    /**
     * 返回信息
     */
    private String message;
    /**
     * 同步结果
     */
    private NCCSyncResultVO data;
}
