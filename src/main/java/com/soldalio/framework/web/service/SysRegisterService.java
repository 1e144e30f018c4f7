/*
 * Creates an app user from a register body after checking that the username and password are
 * present and the username is not taken. Failures come back as returned messages, not exceptions.
 */
package com.soldalio.framework.web.service;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.soldalio.common.core.domain.entity.AppUser;
import com.soldalio.common.core.domain.model.RegisterBody;
import com.soldalio.common.utils.SecurityUtils;
import com.soldalio.common.utils.StringUtils;
import com.soldalio.system.service.IAppUserService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 注册校验方法
 */
@Component
public class SysRegisterService
{
    @Autowired
    private IAppUserService userService;

    // 注册APP用户，成功返回空串，否则返回提示信息
    public String registerAppUser(RegisterBody registerBody)
    {
        String username = registerBody.getUsername();
        if (StringUtils.isEmpty(username))
        {
            return "用户名不能为空";
        }
        if (StringUtils.isEmpty(registerBody.getPassword()))
        {
            return "用户密码不能为空";
        }
        // The count has no delFlag condition, so deleted rows count too and a deleted account's
        // name cannot be registered again.
        if (userService.count(new LambdaQueryWrapper<AppUser>().eq(AppUser::getUserName, username)) > 0)
        {
            return "保存用户'" + username + "'失败，注册账号已存在";
        }
        AppUser user = new AppUser();
        user.setUserName(username);
        user.setNickName(username);
        user.setPassword(SecurityUtils.encryptPassword(registerBody.getPassword()));
        // The password is stored only as a BCrypt hash; an empty string returned here means
        // success.
        return userService.save(user) ? "" : "注册失败,请联系系统管理人员";
    }
}
