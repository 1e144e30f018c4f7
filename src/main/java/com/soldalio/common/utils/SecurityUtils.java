/*
 * Static helpers for the logged-in principal and for BCrypt hashing. One shared encoder hashes
 * passwords at registration and checks them at login.
 */
package com.soldalio.common.utils;

import com.soldalio.common.core.domain.model.LoginUser;
import com.soldalio.common.exception.ServiceException;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;

/**
 * 安全服务工具类
 */
public class SecurityUtils
{
    private static final BCryptPasswordEncoder passwordEncoder = new BCryptPasswordEncoder();

    // 获取登录用户，未登录时抛出401
    public static LoginUser getLoginUser()
    {
        try
        {
            // A missing authentication, or a principal that is not a LoginUser (such as the
            // anonymous user string), throws here and becomes a 401.
            return (LoginUser) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
        }
        catch (Exception e)
        {
            throw new ServiceException("获取用户信息异常", 401);
        }
    }

    public static String encryptPassword(String password)
    {
        return passwordEncoder.encode(password);
    }

    public static boolean matchesPassword(String rawPassword, String encodedPassword)
    {
        // BCrypt stores the salt inside the hash, so the same password hashes differently each
        // time and only matches() can compare them.
        return passwordEncoder.matches(rawPassword, encodedPassword);
    }
}
