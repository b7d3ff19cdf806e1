/*
 * Static helpers that unwrap cause chains and turn any throwable into the platform's
 * BusinessException, BusinessRuntimeException or BusinessExceptionAdapter, logging before the
 * checked conversions. The throwing helpers are declared void but never return normally, except
 * asExceptionWithNotBlankMsg on a blank message, so callers place them where a throw statement
 * would go.
 */
package nc.ws.opm.pub.utils;

import java.io.Serializable;

import nc.bs.logging.Logger;
import nc.bs.uif2.BusinessExceptionAdapter;
import nc.vo.pub.BusinessException;
import nc.vo.pub.BusinessRuntimeException;

import org.apache.commons.lang3.StringUtils;

public class ExceptionUtils implements Serializable {

	private static final long serialVersionUID = 1L;

	private ExceptionUtils() {
	}

	/**
	 * 获取最内层被包含的exception的message
	 * 
	 * @param e
	 * @return
	 */
	public static String getInnermostMessage(Throwable e) {
		if (e == null) {
			return null;
		}
		// Recurses down the cause chain: for A caused by B caused by C, the result is C's message,
		// even when C's message is null and A's is not.
		if (e.getCause() != null) {
			return getInnermostMessage(e.getCause());
		}
		return e.getMessage();
	}

	/**
	 * 获取最内层的被包含的异常实例
	 * 
	 * @param ex
	 * @return
	 */
	public static Throwable getInnerMostException(Throwable ex) {
		// Returns the deepest cause, or ex itself when it has no cause.
		Throwable cause = ex.getCause();
		if (cause != null) {
			cause = getInnerMostException(cause);
		} else {
			cause = ex;
		}
		return cause;
	}

	public static String getMessage(Throwable e) {
		if (e == null) {
			return null;
		}
		return e.getMessage();
	}

	/**
	 * 转换为BusinessException
	 * 
	 * @param e
	 * @throws BusinessException
	 */
	public static void asBusinessException(Throwable e) throws BusinessException {
		Logger.error(e.getMessage(), e);
		// BusinessRuntimeException is checked first and rethrown unchanged as an unchecked
		// exception; a BusinessException passes through as it is, and anything else becomes the
		// cause of a new BusinessException.
		if (e instanceof BusinessRuntimeException) {
			throw (BusinessRuntimeException) e;
		} else if (e instanceof BusinessException) {
			throw (BusinessException) e;
		} else {
			throw new BusinessException(e);
		}
	}

	/**
	 * 根据指定消息内容构造BusinessException
	 * 
	 * @param message
	 * @throws BusinessException
	 */
	public static void asBusinessException(String message) throws BusinessException {
		asBusinessException(new BusinessException(message));
	}

	/**
	 * 根据指定消息内容构造BusinessRuntimeException
	 *
	 * @param message
	 */
	public static void asBusinessRuntimeException(String message) throws BusinessRuntimeException {
		throw new BusinessRuntimeException(message);
	}

	/**
	 * 转换为BusinessRuntimeException
	 *
	 * @param e
	 * @throws BusinessRuntimeException
	 */
	public static void asBusinessRuntimeException(Throwable e) throws BusinessRuntimeException {
		throw new BusinessRuntimeException(e.getMessage(), e);
	}

	public static void asBusinessExceptionAdpator(Exception e) {
		if (e instanceof BusinessException) {
			throw new BusinessExceptionAdapter((BusinessException) e);
		} else {
			throw new BusinessExceptionAdapter(new BusinessException(e));
		}
	}

	public static void asExceptionWithNotBlankMsg(String msg) throws BusinessException {
		// A null, empty or whitespace-only message returns without throwing.
		if (StringUtils.isNotBlank(msg)) {
			asBusinessException(msg);
		}
	}

	public static void asBusinessException(String errorMessage, Exception e) throws BusinessException {
		// errorMessage goes only to the log; the thrown exception is the original or wraps it,
		// never one built from errorMessage.
		Logger.error(errorMessage, e);
		if (e instanceof BusinessRuntimeException) {
			throw (BusinessRuntimeException) e;
		} else if (e instanceof BusinessException) {
			throw (BusinessException) e;
		} else {
			throw new BusinessException(e);
		}
	}

}
