/*
 * Issues login tokens for app users and handles registration and fetching the current user. login
 * picks a SysLoginService method by the loginType in the body and returns its token under the key
 * token. register treats an empty message from SysRegisterService as success and any other text as
 * the error shown.
 */
package com.soldalio.web.controller.app;

import com.soldalio.common.core.controller.BaseController;
import com.soldalio.common.core.domain.AjaxResult;
import com.soldalio.common.core.domain.entity.AppUser;
import com.soldalio.common.core.domain.model.LoginBody;
import com.soldalio.common.core.domain.model.RegisterBody;
import com.soldalio.common.enums.UserLoginType;
import com.soldalio.common.exception.ServiceException;
import com.soldalio.common.utils.SecurityUtils;
import com.soldalio.common.utils.StringUtils;
import com.soldalio.framework.web.service.SysLoginService;
import com.soldalio.framework.web.service.SysRegisterService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * APP用户Controller
 * 
 */
@RestController
@RequestMapping("/app")
public class AppUserLoginController extends BaseController
{

    @Autowired
    private SysLoginService loginService;
    @Autowired
    private SysRegisterService registerService;

    @PostMapping("/login")
    public AjaxResult login(@RequestBody LoginBody loginBody)
    {
        // The success result is created first and the token is added to it; an exception in either
        // login path propagates instead of returning it.
        AjaxResult ajax = AjaxResult.success();
        // The enum code is on the left of equals, so a missing loginType falls to the else branch
        // and throws ServiceException.
        if(UserLoginType.ACCOUNT.getCode().equals(loginBody.getLoginType())){
            // 生成令牌
            String token = loginService.loginApp(loginBody.getUsername(),loginBody.getPassword(),
                    loginBody.getCode(),loginBody.getUuid());
            ajax.put("token", token);
        } else if(UserLoginType.PHONE.getCode().equals(loginBody.getLoginType())){
            // 生成令牌
            String token = loginService.loginAppByPhone(loginBody.getPhone(),loginBody.getCode());
            ajax.put("token", token);
        }else {
            throw new ServiceException("登录类型不正确！！！");
        }
        return ajax;
    }
    /**
     * 获取用户信息
     *
     * @return 用户信息
     */
    @GetMapping("getInfo")
    public AjaxResult getInfo()
    {
        // Reads the user from the security context's login session rather than the database.
        AppUser user = SecurityUtils.getLoginUser().getAppUser();
        AjaxResult ajax = AjaxResult.success();
        ajax.put("user", user);
        return ajax;
    }
    /**
     * 用户注册
     */
    @PostMapping("/register")
    public AjaxResult register(@RequestBody RegisterBody user)
    {
        String msg = registerService.registerAppUser(user);
        return StringUtils.isEmpty(msg) ? success() : error(msg);
    }

}
