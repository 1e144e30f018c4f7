/*
 * Handles the signed-in app user's own profile: reading it, editing basic fields, binding a phone
 * number with a verification code read from Redis, changing the password, uploading avatar and
 * header images, and counting works, likes, follows and fans. Each write path builds an AppUser
 * keyed by the session user's id and updates the database. Only on success does it mirror the
 * change into the LoginUser from getLoginUser() and save it back through
 * tokenService.setLoginUser, which keeps the cached session in step with the stored row.
 * Uniqueness checks use MyBatis-Plus LambdaQueryWrapper queries built with double-brace
 * initialisation.
 */
package com.soldalio.web.controller.app;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.soldalio.common.annotation.Log;
import com.soldalio.common.core.controller.BaseController;
import com.soldalio.common.core.domain.AjaxResult;
import com.soldalio.common.core.domain.entity.AppUser;
import com.soldalio.common.core.domain.model.LoginBody;
import com.soldalio.common.core.domain.model.LoginUser;
import com.soldalio.common.core.redis.RedisCache;
import com.soldalio.common.enums.BusinessType;
import com.soldalio.common.enums.CommonStatusEnum;
import com.soldalio.common.exception.user.CaptchaException;
import com.soldalio.common.utils.MessageUtils;
import com.soldalio.common.utils.SecurityUtils;
import com.soldalio.common.utils.StringUtils;
import com.soldalio.common.utils.file.FileUploadUtils;
import com.soldalio.common.utils.file.FileUtils;
import com.soldalio.common.utils.file.MimeTypeUtils;
import com.soldalio.framework.manager.AsyncManager;
import com.soldalio.framework.manager.factory.AsyncFactory;
import com.soldalio.framework.web.service.TokenService;
import com.soldalio.system.domain.AppFans;
import com.soldalio.system.domain.AppLikeLog;
import com.soldalio.system.domain.AppUserOpus;
import com.soldalio.system.service.IAppFansService;
import com.soldalio.system.service.IAppLikeLogService;
import com.soldalio.system.service.IAppUserOpusService;
import com.soldalio.system.service.IAppUserService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * 个人信息 业务处理
 * 
 */
@RestController
@RequestMapping("/app/user/profile")
public class AppProfileController extends BaseController
{
    private static final Logger log = LogManager.getLogger(AppProfileController.class);

    @Autowired
    private IAppUserService userService;
    @Autowired
    private IAppUserOpusService userOpusService;
    @Autowired
    private IAppLikeLogService appLikeLogService;
    @Autowired
    private IAppFansService appFansService;
    @Autowired
    private TokenService tokenService;
    @Autowired
    private RedisCache redisCache;

    /**
     * 个人信息
     */
    @GetMapping
    public AjaxResult profile()
    {
        // Returns the AppUser cached in the login session, not a fresh database read.
        return AjaxResult.success(getLoginUser().getAppUser());
    }

    /**
     * 修改用户
     */
    @Log(title = "个人信息", businessType = BusinessType.UPDATE)
    @PutMapping
    public AjaxResult updateProfile(@RequestBody AppUser user)
    {
        LoginUser loginUser = getLoginUser();
        AppUser appUser = loginUser.getAppUser();
        // The username is forced to the session's value, so a body cannot rename the account and
        // the error messages below name the real user.
        user.setUserName(appUser.getUserName());

        if (StringUtils.isNotEmpty(user.getPhonenumber()))
        {
            // Another account with the same phone counts as a clash only when its delete flag
            // equals DEL_FLAG_0, and the user's own row is excluded by the ne on userId; an empty
            // phone skips the check.
            List<AppUser> appUserList = userService.list(new LambdaQueryWrapper<AppUser>(){{
                eq(AppUser::getPhonenumber,user.getPhonenumber());
                ne(AppUser::getUserId,appUser.getUserId());
                eq(AppUser::getDelFlag,CommonStatusEnum.DEL_FLAG_0.getData());
            }});
            if (appUserList != null && appUserList.size()>0)
            {
                return error("修改用户'" + user.getUserName() + "'失败，手机号码已存在");
            }
        }

        // The same uniqueness rule as the phone check, applied to the email.
        if (StringUtils.isNotEmpty(user.getEmail()))
        {
            List<AppUser> appUserList = userService.list(new LambdaQueryWrapper<AppUser>(){{
                eq(AppUser::getEmail,user.getEmail());
                ne(AppUser::getUserId,appUser.getUserId());
                eq(AppUser::getDelFlag,CommonStatusEnum.DEL_FLAG_0.getData());
            }});
            if (appUserList != null && appUserList.size()>0)
            {
                return error("修改用户'" + user.getUserName() + "'失败，邮箱账号已存在");
            }
        }
        // The row to update is always the session user, whatever userId the body carries.
        user.setUserId(appUser.getUserId());
        // Password, avatar and deptId from the body are nulled here; password and avatar are
        // changed through updatePwd and avatar instead.
        user.setPassword(null);

        //不能改头像
        user.setAvatar(null);
        user.setDeptId(null);

        if (userService.updateAppUser(user) > 0)
        {
            // 更新缓存用户信息
            appUser.setNickName(user.getNickName());
            appUser.setPhonenumber(user.getPhonenumber());
            appUser.setEmail(user.getEmail());
            appUser.setSex(user.getSex());
            tokenService.setLoginUser(loginUser);
            return success();
        }
        return error("修改个人信息异常，请联系管理员");
    }

    /**
     * 绑定手机号码
     */
    @Log(title = "绑定手机号", businessType = BusinessType.UPDATE)
    @PostMapping("/bindPhone")
    public AjaxResult bindPhone(@RequestBody LoginBody loginBody){
        String phone=loginBody.getPhone();
        String code=loginBody.getCode();
        LoginUser loginUser = getLoginUser();
        AppUser appUser = loginUser.getAppUser();

        if (StringUtils.isNotEmpty(phone))
        {
            List<AppUser> appUserList = userService.list(new LambdaQueryWrapper<AppUser>(){{
                eq(AppUser::getPhonenumber,phone);
                ne(AppUser::getUserId,appUser.getUserId());
                eq(AppUser::getDelFlag,CommonStatusEnum.DEL_FLAG_0.getData());
            }});
            if (appUserList != null && appUserList.size()>0)
            {
                return error("用户'" + appUser.getUserName() + "'绑定手机号失败，手机号码已存在");
            }
            else
            {
                // The code stored under captcha_phone_codes:<phone> is deleted right after
                // reading, so each code works for one attempt and a wrong guess also consumes it.
                String verifyKey = "captcha_phone_codes:" + phone;
                String captcha = (String) redisCache.getCacheObject(verifyKey);
                redisCache.deleteObject(verifyKey);
                // A null code or a mismatch (compared ignoring case) logs a failed attempt
                // asynchronously and throws CaptchaException instead of returning an error result.
                if (code == null || !code.equalsIgnoreCase(captcha))
                {
                    AsyncManager.me().execute(AsyncFactory.recordLogininfor(phone, "Error", MessageUtils.message("user.jcaptcha.error")));
                    throw new CaptchaException();
                }
                //修改
                AppUser user = new AppUser();
                user.setUserId(appUser.getUserId());
                user.setPhonenumber(phone);
                if (userService.updateAppUser(user) > 0)
                {
                    // 更新缓存用户信息
                    appUser.setPhonenumber(user.getPhonenumber());
                    tokenService.setLoginUser(loginUser);
                    return success();
                }
                else return error("绑定手机号异常，请联系管理员");
            }
        }else return error("手机号码不能为空");
    }
    /**
     * 重置密码
     */
    @Log(title = "个人信息", businessType = BusinessType.UPDATE)
    @PutMapping("/updatePwd")
    public AjaxResult updatePwd(String oldPassword, String newPassword)
    {
        LoginUser loginUser = getLoginUser();
        // The stored password is read from the login session; the old password must match it and
        // the new one must not, and they are checked in that order.
        String password = loginUser.getPassword();
        if (!SecurityUtils.matchesPassword(oldPassword, password))
        {
            return error("修改密码失败，旧密码错误");
        }
        if (SecurityUtils.matchesPassword(newPassword, password))
        {
            return error("新密码不能与旧密码相同");
        }
        AppUser appUser = new AppUser();
        appUser.setUserId(loginUser.getUserId());
        // Only the hashed new password goes into the update; updateById returns a boolean, unlike
        // the row count from updateAppUser.
        appUser.setPassword(SecurityUtils.encryptPassword(newPassword));
        if (userService.updateById(appUser))
        {
            // 更新缓存用户密码
            loginUser.getAppUser().setPassword(SecurityUtils.encryptPassword(newPassword));
            tokenService.setLoginUser(loginUser);
            return success();
        }
        return error("修改密码异常，请联系管理员");
    }

    /**
     * 头像上传
     */
    @Log(title = "用户头像", businessType = BusinessType.UPDATE)
    @PostMapping("/avatar")
    public AjaxResult avatar(@RequestParam("avatarfile") MultipartFile file) throws Exception
    {
        // An empty upload skips everything and falls through to the error at the end.
        if (!file.isEmpty())
        {
            FileUploadUtils.assertAllowed(file, MimeTypeUtils.IMAGE_EXTENSION);
            String fileName = file.getOriginalFilename();
            log.info("上传文件进来了,请求文件名称:{}",fileName);
            // The stored name is a random UUID plus the original extension, e.g. photo.png becomes
            // <uuid>.png, so the client's file name is not used in storage.
            String prefix = UUID.randomUUID().toString();
            String suffix = "." + FileUtils.getExtensionName(fileName);
            fileName = prefix+suffix;

            // uploadOssFile receives the file copied under the new name and the folder avatar, and
            // the url entry of the returned map becomes the avatar address.
            Map<String, String> res = FileUploadUtils.uploadOssFile(fileName,
                    FileUtils.multipartFileToFile(file,fileName), "avatar");
            String avatar = res.get("url");
            LoginUser loginUser = getLoginUser();

            AppUser appUser = new AppUser();
            appUser.setUserId(loginUser.getUserId());
            appUser.setAvatar(avatar);
            if (userService.updateById(appUser))
            {
                AjaxResult ajax = AjaxResult.success();
                ajax.put("imgUrl", avatar);
                // 更新缓存用户头像
                loginUser.getAppUser().setAvatar(avatar);
                tokenService.setLoginUser(loginUser);
                return ajax;
            }
        }
        // Reached when the file is empty or the database update reports no change.
        return error("上传图片异常，请联系管理员");
    }

    /**
     * 主图上传
     */
    @Log(title = "用户主图", businessType = BusinessType.UPDATE)
    @PostMapping("/headImg")
    public AjaxResult headImg(@RequestParam("headfile") MultipartFile file) throws Exception
    {
        // Same flow as avatar, but stores under the headImg folder and updates the headImg field.
        if (!file.isEmpty())
        {
            FileUploadUtils.assertAllowed(file, MimeTypeUtils.IMAGE_EXTENSION);
            String fileName = file.getOriginalFilename();
            log.info("上传文件进来了,请求文件名称:{}",fileName);
            String prefix = UUID.randomUUID().toString();
            String suffix = "." + FileUtils.getExtensionName(fileName);
            fileName = prefix+suffix;

            Map<String, String> res = FileUploadUtils.uploadOssFile(fileName,
                    FileUtils.multipartFileToFile(file,fileName), "headImg");
            String headImg = res.get("url");
            LoginUser loginUser = getLoginUser();

            AppUser appUser = new AppUser();
            appUser.setUserId(loginUser.getUserId());
            appUser.setHeadImg(headImg);
            if (userService.updateById(appUser))
            {
                AjaxResult ajax = AjaxResult.success();
                ajax.put("imgUrl", headImg);
                // 更新缓存用户主图
                loginUser.getAppUser().setHeadImg(headImg);
                tokenService.setLoginUser(loginUser);
                return ajax;
            }
        }
        return error("上传图片异常，请联系管理员");
    }

    /**
     * 获取用户简介信息
     */
    @GetMapping("getUserStatisticsInfo")
    public AjaxResult getUserStatisticsInfo(Long userId){
        // Without a userId parameter the counts are for the signed-in user; with one, that user's
        // counts are returned.
        if(userId==null){
            LoginUser loginUser = getLoginUser();
            userId=loginUser.getUserId();
        }
        // The anonymous wrapper subclasses capture the id, which needs an effectively final
        // variable, and userId itself is reassigned above, so it is copied here.
        Long finalUserId = userId;
        //作品数量
        int userOpusNum = userOpusService.count(new LambdaQueryWrapper<AppUserOpus>() {{
            eq(AppUserOpus::getUserId, finalUserId);
        }});
        //获赞数量
        int userOpusCoverLikeNum = appLikeLogService.count(new LambdaQueryWrapper<AppLikeLog>() {{
            eq(AppLikeLog::getOpusUserId, finalUserId);
        }});
        //关注数量
        int userCoverFansNum = appFansService.count(new LambdaQueryWrapper<AppFans>() {{
            eq(AppFans::getFansId, finalUserId);
        }});
        //粉丝数量
        int userFansNum = appFansService.count(new LambdaQueryWrapper<AppFans>() {{
            eq(AppFans::getUserId, finalUserId);
        }});
        // The result map uses these four keys, each an int count that is zero when no rows match.
        Map<String,Integer> res = new HashMap<>();
        res.put("userOpusNum",userOpusNum);
        res.put("userOpusCoverLikeNum",userOpusCoverLikeNum);
        res.put("userCoverFansNum",userCoverFansNum);
        res.put("userFansNum",userFansNum);
        return AjaxResult.success(res);
    }

}
