/*
 * Registered as the bean named ss for method-security expressions. hasPermi passes when the login
 * user's permissions contain either the exact string or the wildcard "*:*:*".
 */
package com.soldalio.framework.web.service;

import com.soldalio.common.utils.SecurityUtils;
import org.springframework.stereotype.Service;

import java.util.Set;

/**
 * 自定义权限实现，ss取自SpringSecurity首字母
 */
@Service("ss")
public class PermissionService
{
    public static final String ALL_PERMISSION = "*:*:*";

    public boolean hasPermi(String permission)
    {
        Set<String> permissions = SecurityUtils.getLoginUser().getPermissions();
        return permissions.contains(ALL_PERMISSION) || permissions.contains(permission);
    }
}
