/*
 * Builds the error code and the user message sent back for a failed call, using APIErrCodeEnum to
 * classify the exception.
 */
package nc.ws.opm.pub.utils.result;

import nc.bs.uif2.LockFailedException;
import nc.bs.uif2.VersionConflictException;
import nc.vo.util.bizlock.BizLockFailedException;

public class APIErrInfoUtil {

    private final static String CONST_ERRMSG_VERCONFLICT="业务数据版本冲突异常 操作的数据已经被他人修改";
    private final static String CONST_ERRMSG_LOCK="锁失败异常 操作的数据正被他人修改";
    private final static String CONST_ERRMSG_BIZLOCK="业务锁失败异常 操作的数据可能违反了唯一性规则";
    private final static String CONST_ERRMSG_CLASSCAST="数据类型异常：存在字段类型不正确，请检查！";

    /**
     * @return nccloud错误代码组成：级别+模块ID+异常名称代号
     */
    public static String getCode(Throwable ex) {
        // Level 10 and module 0000 go before the enum code. For example, a ClassCastException
        // gives 10 + 0000 + 0003 = 1000000003, and null gives 1000009999.
        return getCode("10","0000",ex);
    }

    public static String getCode(String level, String moduleid, Throwable ex) {
        return level+moduleid+APIErrCodeEnum.valueOf(ex ).getCode();
    }

    /**
     * Lock, version-conflict and type-cast exceptions get fixed messages. Any other exception
     * returns its own message, which can be null.
     */
    public static String getErrMsg(Throwable errEx) {
        if (errEx == null)
            return "未知错误";
        if (errEx instanceof BizLockFailedException) {
            return CONST_ERRMSG_BIZLOCK;
        }
        if (errEx instanceof LockFailedException) {
            return CONST_ERRMSG_LOCK;
        }
        if (errEx instanceof VersionConflictException) {
            return CONST_ERRMSG_VERCONFLICT;
        }
        if (errEx instanceof ClassCastException){
            return CONST_ERRMSG_CLASSCAST;
        }
        return errEx.getMessage();
    }
}
