/*
 * Keeps login sessions in Redis. createToken gives a LoginUser a random UUID token and stores it
 * as JSON under login_tokens: plus that token for token.expireTime minutes. getLoginUser reads the
 * Bearer header and parses the cached LoginUser back, without extending its expiry.
 */
package com.soldalio.framework.web.service;

import com.soldalio.common.core.domain.model.LoginUser;
import com.soldalio.common.core.redis.RedisCache;
import com.soldalio.common.utils.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

import javax.servlet.http.HttpServletRequest;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * token验证处理
 */
@Component
public class TokenService
{
    private static final String LOGIN_TOKEN_KEY = "login_tokens:";

    // 令牌有效期（分钟）
    @Value("${token.expireTime}")
    private int expireTime;

    @Autowired
    private RedisCache redisCache;

    // 获取请求中Bearer令牌对应的用户
    public LoginUser getLoginUser(HttpServletRequest request)
    {
        // Without the Bearer prefix, the header is used as it stands. A missing header gives null,
        // and the method then returns null.
        String token = StringUtils.removeStart(request.getHeader("Authorization"), "Bearer ");
        return StringUtils.isEmpty(token) ? null : redisCache.getCacheObject(LOGIN_TOKEN_KEY + token, LoginUser.class);
    }

    // 创建令牌
    public String createToken(LoginUser loginUser)
    {
        loginUser.setToken(UUID.randomUUID().toString());
        setLoginUser(loginUser);
        return loginUser.getToken();
    }

    // 缓存用户信息并刷新有效期
    public void setLoginUser(LoginUser loginUser)
    {
        // Calling this again with the same token overwrites the entry and restarts the expiry;
        // with expireTime 30, the entry now lasts 30 minutes from this call.
        redisCache.setCacheObject(LOGIN_TOKEN_KEY + loginUser.getToken(), loginUser, expireTime, TimeUnit.MINUTES);
    }
}
