package fendetor.api.rest.dto;

import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * 同步结果统计
 */
@Data
public class NCCSyncResultVO {
    /**
     * 总条目数
     */
    private int count;
    /**
     * 成功条目数
     */
    private int successCount;
    /**
     * 失败条目数
     */
    private int failCount;
    /**
     * 消息
     */
    private List<Map<String, String>> messages;
    /**
     * 提示信息
     */
    private List<Map<String, String>> infos;
}
