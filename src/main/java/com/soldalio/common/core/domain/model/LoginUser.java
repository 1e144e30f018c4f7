/*
 * Session principal that is stored as JSON in Redis under its token and put into the security
 * context by the token filter. PermissionService checks its permissions set.
 */
package com.soldalio.common.core.domain.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.soldalio.common.core.domain.entity.AppUser;
import lombok.Data;

import java.util.Set;

/**
 * 登录用户身份权限
 */
@Data
public class LoginUser
{
    private Long userId;
    private String token;
    private Set<String> permissions;
    private AppUser appUser;

    @JsonIgnore
    public String getPassword()
    {
        return appUser.getPassword();
    }
}
