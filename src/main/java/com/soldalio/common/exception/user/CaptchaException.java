/*
 * ServiceException with code 500 whose message is the localised text for key user.jcaptcha.error,
 * looked up when the exception is thrown.
 */
package com.soldalio.common.exception.user;

import com.soldalio.common.exception.ServiceException;
import com.soldalio.common.utils.MessageUtils;

/**
 * 验证码错误异常
 */
public class CaptchaException extends ServiceException
{
    public CaptchaException()
    {
        super(MessageUtils.message("user.jcaptcha.error"));
    }
}
