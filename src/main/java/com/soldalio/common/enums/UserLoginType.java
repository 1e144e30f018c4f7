/*
 * Login methods, each with its string code, "account" or "phone".
 */
package com.soldalio.common.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 用户登录方式
 */
@Getter
@AllArgsConstructor
public enum UserLoginType
{
    ACCOUNT("account"), PHONE("phone");

    private final String code;
}
