/*
 * Maps a Throwable to a short error code by testing its type against a fixed list of platform and
 * project exception classes, with a catch-all code for anything that matches none of them.
 */
package nc.ws.opm.pub.utils.result;

import nc.bs.uif2.LockFailedException;
import nc.bs.uif2.VersionConflictException;
import nc.vo.pub.BusinessException;
import nc.vo.pub.ValidationException;
import nc.vo.pubapp.pattern.exception.TransferException;
import nc.vo.pubapp.pattern.exception.TransferSqlException;
import nc.vo.util.bizlock.BizLockFailedException;

import fendetor.base.exception.CarryException;

public enum APIErrCodeEnum {
    /**
     * SUCCESSCODE is ten characters long, unlike the four-character error codes, and valueOf never
     * returns it; callers refer to it directly for successful replies.
     */
    SUCCESSCODE(BusinessException.class,"1000000000"),//成功代码
    BUSINESSEXCCODE(BusinessException.class,"0001"),//BusinessException业务异常代码
    VALIDATIONEXCCODE(ValidationException.class,"0002"),//单据数据校验异常代码
    RUNTIMEEXCCODE(RuntimeException.class,"0003"),//RuntimeException：运行时异常
    TRANSFERSQLEXCCODE(TransferSqlException.class,"0004"),//脚本语句错误
    BIZLOCKFAILEDEXCCODE(BizLockFailedException.class,"0005"),//锁异常代码
    LOCKFAILEDEXCCODE(LockFailedException.class,"0006"),//锁异常代码
    VERSIONCONFLICTEXCCODE(VersionConflictException.class,"0007"),//版本冲突异常代码
    TRANSFEREXCCODE(TransferException.class,"0009"),//TRANSFER异常代码
    CARRYEXCCODE(CarryException.class,"0010"),//CarryException异常代码
    UNKNOWEXCCODE(Exception.class,"9999");//未知异常代码

    APIErrCodeEnum(Class clazz, String code) {
        this.errClass = clazz;
        this.errCode = code;
    }

    private Class errClass;
    private String errCode;

    public String getCode() {
        return this.errCode;
    }

    /**
     * This overloads the compiler-generated valueOf(String) and takes an exception instead of a
     * constant name. The tests run in the listed order and the first match wins, so any
     * RuntimeException not caught by an earlier test maps to 0003 even if it also matches a later
     * type. A null argument fails every instanceof test and gives 9999.
     */
    public static APIErrCodeEnum valueOf(Throwable ex) {
        if (ex instanceof BizLockFailedException)
            return APIErrCodeEnum.BIZLOCKFAILEDEXCCODE;
        if (ex instanceof LockFailedException)
            return APIErrCodeEnum.LOCKFAILEDEXCCODE;
        if (ex instanceof ValidationException)
            return APIErrCodeEnum.VALIDATIONEXCCODE;
        if (ex instanceof VersionConflictException)
            return APIErrCodeEnum.VERSIONCONFLICTEXCCODE;
        if (ex instanceof RuntimeException)
            return APIErrCodeEnum.RUNTIMEEXCCODE;
        if (ex instanceof BusinessException)
            return APIErrCodeEnum.BUSINESSEXCCODE;
        if (ex instanceof TransferSqlException)
            return APIErrCodeEnum.TRANSFERSQLEXCCODE;
        if (ex instanceof CarryException)
            return APIErrCodeEnum.CARRYEXCCODE;
        if (ex instanceof TransferException)
            return APIErrCodeEnum.TRANSFEREXCCODE;
        return APIErrCodeEnum.UNKNOWEXCCODE;
    }
}
