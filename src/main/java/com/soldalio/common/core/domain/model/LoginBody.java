/*
 * Login request body; its fields carry the inputs taken by SysLoginService's account login and
 * phone login.
 */
package com.soldalio.common.core.domain.model;

import lombok.Data;

/**
 * 用户登录对象
 */
@Data
public class LoginBody
{
    private String loginType;
    private String username;
    private String password;
    private String code;
    private String uuid;
    private String phone;
}
