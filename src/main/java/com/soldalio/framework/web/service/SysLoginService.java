/*
 * Authenticates app users either by account and password or by phone and code. Both paths first
 * use up a captcha stored in Redis, then load a user who is not deleted. On success they build a
 * LoginUser, which TokenService stores and returns a new token for. Every attempt, whether it
 * succeeds or fails, queues a log task on AsyncManager before the method returns or throws.
 */
package com.soldalio.framework.web.service;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.soldalio.common.core.domain.entity.AppUser;
import com.soldalio.common.core.domain.model.LoginUser;
import com.soldalio.common.core.redis.RedisCache;
import com.soldalio.common.enums.CommonStatusEnum;
import com.soldalio.common.exception.ServiceException;
import com.soldalio.common.exception.user.CaptchaException;
import com.soldalio.common.utils.MessageUtils;
import com.soldalio.common.utils.SecurityUtils;
import com.soldalio.framework.manager.AsyncManager;
import com.soldalio.framework.manager.factory.AsyncFactory;
import com.soldalio.system.service.IAppUserService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import java.util.Collections;

/**
 * 登录校验方法
 */
@Component
public class SysLoginService
{
    @Autowired
    private TokenService tokenService;
    @Autowired
    private RedisCache redisCache;
    @Autowired
    private IAppUserService userService;

    // 账号密码登录
    public String loginApp(String username, String password, String code, String uuid)
    {
        // The captcha key is built from the client's uuid, so the code must already be stored
        // under captcha_codes: followed by that uuid.
        validateCaptcha(username, "captcha_codes:" + uuid, code);
        // getOne expects at most one match; more than one active row with the same username makes
        // MyBatis-Plus throw.
        AppUser user = userService.getOne(new LambdaQueryWrapper<AppUser>().eq(AppUser::getUserName, username).eq(AppUser::getDelFlag, CommonStatusEnum.DEL_FLAG_0.getData()));
        // An unknown user and a wrong password give the same message, so the caller cannot tell
        // which of the two failed.
        if (user == null || !SecurityUtils.matchesPassword(password, user.getPassword()))
        {
            AsyncManager.me().execute(AsyncFactory.recordLogininfor(username, "Error", "用户不存在/密码错误"));
            throw new ServiceException("用户不存在/密码错误");
        }
        return login(username, user);
    }

    // 手机验证码登录
    public String loginAppByPhone(String phone, String code)
    {
        // Phone codes are keyed by the phone number itself, not by a uuid.
        validateCaptcha(phone, "captcha_phone_codes:" + phone, code);
        AppUser user = userService.getOne(new LambdaQueryWrapper<AppUser>().eq(AppUser::getPhonenumber, phone).eq(AppUser::getDelFlag, CommonStatusEnum.DEL_FLAG_0.getData()));
        if (user == null)
        {
            AsyncManager.me().execute(AsyncFactory.recordLogininfor(phone, "Error", "用户不存在"));
            throw new ServiceException("用户不存在");
        }
        return login(phone, user);
    }

    // 校验Redis中的验证码，读取一次后删除
    private void validateCaptcha(String username, String verifyKey, String code)
    {
        String captcha = (String) redisCache.getCacheObject(verifyKey);
        // The key is deleted before the comparison, so each code works for one attempt only,
        // whether that attempt is right or wrong.
        redisCache.deleteObject(verifyKey);
        // The comparison ignores case. A missing or expired key gives null and fails the same way
        // as a wrong code.
        if (captcha == null || !captcha.equalsIgnoreCase(code))
        {
            AsyncManager.me().execute(AsyncFactory.recordLogininfor(username, "Error", MessageUtils.message("user.jcaptcha.error")));
            throw new CaptchaException();
        }
    }

    // 记录登录成功并生成令牌，管理员拥有全部权限
    private String login(String username, AppUser user)
    {
        AsyncManager.me().execute(AsyncFactory.recordLogininfor(username, "Success", "登录成功"));
        LoginUser loginUser = new LoginUser();
        loginUser.setUserId(user.getUserId());
        loginUser.setAppUser(user);
        // Only user id 1 gets the wildcard permission. Every other user starts with an empty set,
        // so their hasPermi checks fail.
        loginUser.setPermissions(user.getUserId() == 1L ? Collections.singleton(PermissionService.ALL_PERMISSION) : Collections.emptySet());
        // The returned token is the value the client sends back in a Bearer Authorization header.
        return tokenService.createToken(loginUser);
    }
}
