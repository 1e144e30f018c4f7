/*
 * Unchecked business error that carries a response code, 500 by default. GlobalExceptionHandler
 * turns it into an AjaxResult with that code and message.
 */
package com.soldalio.common.exception;

import lombok.Getter;

/**
 * 业务异常
 */
@Getter
public class ServiceException extends RuntimeException
{
    private final int code;

    public ServiceException(String message)
    {
        this(message, 500);
    }

    public ServiceException(String message, int code)
    {
        super(message);
        this.code = code;
    }
}
