/*
 * Turns exceptions that escape controllers into AjaxResult bodies. Access denied becomes 403, a
 * ServiceException keeps its own code and message, and any other exception is logged and returned
 * with code 500 and its own message.
 */
package com.soldalio.framework.web.exception;

import com.soldalio.common.core.domain.AjaxResult;
import com.soldalio.common.exception.ServiceException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * 全局异常处理器
 */
@RestControllerAdvice
public class GlobalExceptionHandler
{
    private static final Logger log = LoggerFactory.getLogger(GlobalExceptionHandler.class);

    @ExceptionHandler(AccessDeniedException.class)
    public AjaxResult handleAccessDeniedException(AccessDeniedException e)
    {
        return AjaxResult.error(403, "没有权限，请联系管理员授权");
    }

    @ExceptionHandler(ServiceException.class)
    public AjaxResult handleServiceException(ServiceException e)
    {
        return AjaxResult.error(e.getCode(), e.getMessage());
    }

    /**
     * Spring picks the closest matching handler, so this catch-all only receives exceptions that
     * the two handlers above do not match.
     */
    @ExceptionHandler(Exception.class)
    public AjaxResult handleException(Exception e)
    {
        log.error("请求处理异常", e);
        return AjaxResult.error(e.getMessage());
    }
}
