/*
 * Resolves i18n message keys in the locale of the current request.
 */
package com.soldalio.common.utils;

import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;

/**
 * 获取i18n资源文件
 */
@Component
public class MessageUtils
{
    private static MessageSource messageSource;

    /**
     * Spring injects the MessageSource when this bean is created, and it is kept in a static
     * field. Calling message() before then throws a NullPointerException.
     */
    public MessageUtils(MessageSource messageSource)
    {
        MessageUtils.messageSource = messageSource;
    }

    public static String message(String code, Object... args)
    {
        return messageSource.getMessage(code, args, LocaleContextHolder.getLocale());
    }
}
