/*
 * Marks a controller method with a title and a BusinessType. Runtime retention keeps both values
 * readable through reflection while the application runs.
 */
package com.soldalio.common.annotation;

import com.soldalio.common.enums.BusinessType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 操作日志记录注解
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Log
{
    String title();

    BusinessType businessType();
}
