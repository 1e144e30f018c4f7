/*
 * Exposes REST endpoints under /app/opus for user works: list and detail reads, creation tied to
 * the logged-in user, permission-guarded edit and delete, play-count increments, and video and
 * cover uploads. Every endpoint delegates to IAppUserOpusService. The controller itself only fills
 * in values taken from the request context: the current user id, fixed status filters and a
 * generated storage file name. It then returns the service result wrapped in AjaxResult, or the
 * service's TableDataInfo for list queries.
 */
package com.soldalio.web.controller.app;

import com.soldalio.common.annotation.Log;
import com.soldalio.common.core.controller.BaseController;
import com.soldalio.common.core.domain.AjaxResult;
import com.soldalio.common.core.page.TableDataInfo;
import com.soldalio.common.enums.BusinessType;
import com.soldalio.common.enums.CommonStatusEnum;
import com.soldalio.common.exception.ServiceException;
import com.soldalio.common.utils.file.FileUploadUtils;
import com.soldalio.common.utils.file.FileUtils;
import com.soldalio.common.utils.file.MimeTypeUtils;
import com.soldalio.system.domain.AppUserOpus;
import com.soldalio.system.service.IAppUserOpusService;

import java.util.Map;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * 用户作品Controller
 * 
 */
@RestController
@RequestMapping("/app/opus")
public class AppUserOpusController extends BaseController
{
    /**
     * Used only for upload logging; the not-logged-in messages below go through the inherited
     * logger instead.
     */
    private static final Logger log = LogManager.getLogger(AppUserOpusController.class);

    /**
     * Injected service that every endpoint delegates to; the controller keeps no other state.
     */
    @Autowired
    private IAppUserOpusService appUserOpusService;

    /**
     * 查询用户作品列表
     */
    @GetMapping("/list")
    public TableDataInfo list(AppUserOpus appUserOpus)
    {
        // Stays null for anonymous callers, so the service receives a null viewer id and the list
        // is still returned.
        Long currentUserId = null;
        try {
            currentUserId = getUserId(); //查询用户作品时，查询是否点赞需要用到当前用户
        } catch (ServiceException e){
            logger.info("用户暂未登录");
        }
        //过滤未删除、未审核的作品
        appUserOpus.setStatus(CommonStatusEnum.DEL_FLAG_0.getData());
        // Forces the public list to the not-deleted status and the fixed approval state, whatever
        // the client sent in those query fields.
        appUserOpus.setApproveState(CommonStatusEnum.OPUS_APPROVE_STATE_0.getData());
        // The viewer id is passed separately from the filter object, so it does not restrict the
        // list to that user's works.
        return appUserOpusService.selectAppUserOpusList(currentUserId, appUserOpus);
    }

    /**
     * 获取用户作品详细信息
     */
    @GetMapping("/{id}")
    public AjaxResult getInfo(@PathVariable("id") Long id)
    {
        return success(appUserOpusService.selectAppUserOpusById(id));
    }

    /**
     * Takes the same id path variable as getInfo but calls selectAppUserOpus, whose result is
     * returned inside a success response.
     */
    @GetMapping(value = "/more/{id}")
    public AjaxResult getInfoList(@PathVariable("id") Long id){
        return success(appUserOpusService.selectAppUserOpus(id));
    }

    /**
     * 新增用户作品
     */
    @Log(title = "用户作品", businessType = BusinessType.INSERT)
    @PostMapping
    public AjaxResult add(@RequestBody AppUserOpus appUserOpus)
    {
        // The owner always comes from the login session and overwrites any userId sent in the
        // request body.
        appUserOpus.setUserId(getLoginUser().getUserId());
        // The service builds the AjaxResult itself, so its success or error message reaches the
        // client unchanged.
        return appUserOpusService.insertAppUserOpus(appUserOpus);
    }

    /**
     * 修改用户作品
     */
    @PreAuthorize("@ss.hasPermi('system:opus:edit')")
    @Log(title = "用户作品", businessType = BusinessType.UPDATE)
    @PutMapping
    public AjaxResult edit(@RequestBody AppUserOpus appUserOpus)
    {
        // The service's returned count is converted into a success or error response by toAjax.
        return toAjax(appUserOpusService.updateAppUserOpus(appUserOpus));
    }

    /**
     * 删除用户作品
     */
    @PreAuthorize("@ss.hasPermi('system:opus:remove')")
    @Log(title = "用户作品", businessType = BusinessType.DELETE)
	@DeleteMapping("/{ids}")
    public AjaxResult remove(@PathVariable Long[] ids)
    {
        // All ids in the comma-separated path segment, for example /app/opus/3,7, bind to one Long
        // array and go to the service in a single call.
        return toAjax(appUserOpusService.deleteAppUserOpusByIds(ids));
    }


    /**
     * 视频上传
     */
    @Log(title = "视频上传",businessType = BusinessType.UPDATE)
    @PostMapping(value = "/upload")
    public AjaxResult upload(@RequestParam(value = "videofile") MultipartFile file) throws Exception {

        // An empty upload skips type checking and storage and gets the error response below.
        if(!file.isEmpty()){
            // The file is checked against the video extension list before any renaming or upload.
            FileUploadUtils.assertAllowed(file, MimeTypeUtils.VIDEO_EXTENSION);

            String fileName=file.getOriginalFilename();
            log.info("上传文件进来了,请求文件名称:{}",fileName);
            String prefix = UUID.randomUUID().toString();//前缀采用随机生成的UUID
            String suffix = "."+ FileUtils.getExtensionName(fileName);
            // Only the original extension is kept, so clip.mp4 is stored as a random UUID followed
            // by .mp4 and the stored name does not depend on the client's name.
            fileName=prefix+suffix;

            // The upload is turned into a File under the new name and sent to OSS storage with the
            // "video" argument; the returned map becomes the response data.
            Map<String,String> res= FileUploadUtils.uploadOssFile(fileName,FileUtils.multipartFileToFile(file,fileName),"video");
            return AjaxResult.success(res);
        }else{
            return error("上传图片异常，请联系管理员");
        }

    }

    /**
     * 视频封面上传
     */
    @Log(title = "视频封面上传",businessType = BusinessType.UPDATE)
    @PostMapping(value = "/uploadCover")
    public AjaxResult uploadCover(@RequestParam(value = "coverfile") MultipartFile file) throws Exception {

        if(!file.isEmpty()){
            // Same flow as upload, but the file is checked against image extensions and stored
            // with the "cover" argument.
            FileUploadUtils.assertAllowed(file, MimeTypeUtils.IMAGE_EXTENSION);

            String fileName=file.getOriginalFilename();
            log.info("上传文件进来了,请求文件名称:{}",fileName);
            String prefix = UUID.randomUUID().toString();//前缀采用随机生成的UUID
            String suffix = "."+FileUtils.getExtensionName(fileName);
            fileName=prefix+suffix;

            Map<String,String> res= FileUploadUtils.uploadOssFile(fileName,FileUtils.multipartFileToFile(file,fileName),"cover");
            return AjaxResult.success(res);
        }else{
            return error("上传图片异常，请联系管理员");
        }

    }

    /** * 增加作品播放量 */
    @GetMapping(value = "/addPlayCount/{id}")
    public AjaxResult addPlayCount(@PathVariable("id") Long id){
        // Exposed as GET; each call passes the id to the service's play-count increment and
        // returns its result as data.
        return success(appUserOpusService.addPlayCount(id));
    }
    /**
     * app查询自己的作品
     */
    @GetMapping("/myOpus")
    public TableDataInfo myOpus(AppUserOpus appUserOpus)
    {
        // Null when no session exists, and then both the owner filter and the viewer id below are
        // null.
        Long currentUserId = null;
        try {
            currentUserId = getUserId(); //查询用户作品时，查询是否点赞需要用到当前用户
        } catch (ServiceException e){
            logger.info("用户暂未登录");
        }
        // Overwrites any client-supplied userId so the filter targets the caller's own works;
        // unlike list, the status and approval filters stay as the client sent them.
        appUserOpus.setUserId(currentUserId);
        return appUserOpusService.selectAppUserOpusList(currentUserId, appUserOpus);
    }

}
