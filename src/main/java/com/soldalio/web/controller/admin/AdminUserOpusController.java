/*
 * Admin endpoints under /admin/opus manage user works: create, edit, delete, list, fetch by id and
 * approve in bulk. Two upload endpoints store a video or a cover image under a random name and
 * return the upload result map. Both uploads follow one flow: reject an empty file, check the
 * extension against an allowed list, rename the file to a UUID plus the original extension, then
 * pass it to FileUploadUtils.uploadOssFile with a category string. The other handlers forward to
 * the works service and wrap its result.
 */
package com.soldalio.web.controller.admin;

import com.soldalio.common.annotation.Log;
import com.soldalio.common.core.controller.BaseController;
import com.soldalio.common.core.domain.AjaxResult;
import com.soldalio.common.core.page.TableDataInfo;
import com.soldalio.common.enums.BusinessType;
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
@RequestMapping("/admin/opus")
public class AdminUserOpusController extends BaseController {
    /**
     * Log4j logger used only by the two upload handlers to record the incoming file name.
     */
    private static final Logger log = LogManager.getLogger(AdminUserOpusController.class);
    @Autowired
    private IAppUserOpusService appUserOpusService;

    @PreAuthorize("@ss.hasPermi('system:opus:add')")
    @Log(title = "用户作品", businessType = BusinessType.INSERT)
    @PostMapping
    public AjaxResult add(@RequestBody AppUserOpus appUserOpus) {
        // The owner comes from getLoginUser().getUserId() and replaces any userId in the body. The
        // service returns a complete AjaxResult, which is passed back without toAjax.
        appUserOpus.setUserId(getLoginUser().getUserId());
        return appUserOpusService.insertAppUserOpus(appUserOpus);
    }

    @PreAuthorize("@ss.hasPermi('system:opus:edit')")
    @Log(title = "用户作品", businessType = BusinessType.UPDATE)
    @PutMapping
    public AjaxResult edit(@RequestBody AppUserOpus appUserOpus) {
        return toAjax(appUserOpusService.updateAppUserOpus(appUserOpus));
    }

    @PreAuthorize("@ss.hasPermi('system:opus:remove')")
    @Log(title = "用户作品", businessType = BusinessType.DELETE)
    @DeleteMapping("/{ids}")
    public AjaxResult remove(@PathVariable Long[] ids) {
        return toAjax(appUserOpusService.deleteAppUserOpusByIds(ids));
    }


    /**
     * 视频上传
     */
    @Log(title = "视频上传", businessType = BusinessType.UPDATE)
    @PostMapping("/upload")
    public AjaxResult upload(@RequestParam("videofile") MultipartFile file) throws Exception {

        // An empty upload skips straight to the error result, and nothing is checked or stored.
        if (!file.isEmpty()) {
            // The extension check against the video list runs before the file is renamed,
            // converted or uploaded.
            FileUploadUtils.assertAllowed(file, MimeTypeUtils.VIDEO_EXTENSION);
            String fileName = file.getOriginalFilename();
            log.info("上传文件进来了,请求文件名称:{}", fileName);
            // The stored name is a fresh UUID plus the original extension, and the client's name
            // is only logged. For clip.mp4, if getExtensionName gives mp4, the name becomes the
            // 36-character UUID string plus .mp4, 40 characters in all. Two uploads of clip.mp4
            // therefore get different names.
            String prefix = UUID.randomUUID().toString();
            String suffix = "." + FileUtils.getExtensionName(fileName);
            fileName = prefix + suffix;
            // The converted file and the new name go to uploadOssFile with the category "video".
            // The returned map is sent back unchanged inside the success result.
            Map<String, String> res = FileUploadUtils.uploadOssFile(fileName,
                    FileUtils.multipartFileToFile(file, fileName), "video");
            return AjaxResult.success(res);
        }
        return error("上传图片异常，请联系管理员");
    }

    /**
     * 视频封面上传
     */
    @Log(title = "视频封面上传", businessType = BusinessType.UPDATE)
    @PostMapping("/uploadCover")
    public AjaxResult uploadCover(@RequestParam("coverfile") MultipartFile file) throws Exception {

        if (!file.isEmpty()) {
            // Same flow as the video upload, except the file is checked against the image
            // extension list.
            FileUploadUtils.assertAllowed(file, MimeTypeUtils.IMAGE_EXTENSION);
            String fileName = file.getOriginalFilename();
            log.info("上传文件进来了,请求文件名称:{}", fileName);
            String prefix = UUID.randomUUID().toString();
            String suffix = "." + FileUtils.getExtensionName(fileName);
            fileName = prefix + suffix;
            // Uploaded with the category "cover" instead of "video". The returned map goes back
            // unchanged.
            Map<String, String> res = FileUploadUtils.uploadOssFile(fileName,
                    FileUtils.multipartFileToFile(file, fileName), "cover");
            return AjaxResult.success(res);
        }
        return error("上传图片异常，请联系管理员");
    }

    @PreAuthorize("@ss.hasPermi('system:opus:list')")
    @GetMapping("/list")
    public TableDataInfo list_admin(AppUserOpus appUserOpus) {
        // The service builds the TableDataInfo itself, so no paging call is made here.
        return appUserOpusService.selectAdminAppUserOpusList(appUserOpus);
    }

    @PreAuthorize("@ss.hasPermi('system:opus:get')")
    @GetMapping(value = "/{id}")
    public AjaxResult getInfo_admin(@PathVariable("id") Long id) {
        return success(appUserOpusService.selectAdminAppUserOpusById(id));
    }

    @PreAuthorize("@ss.hasPermi('system:opus:batch')")
    @Log(title = "用户作品", businessType = BusinessType.DELETE)
    @PostMapping("/approve/{ids}")
    public AjaxResult batchApproveOpus(@PathVariable Long[] ids) {
        // All ids from the path, e.g. /admin/opus/approve/5,6, go to the service in one call.
        // toAjax wraps its integer result.
        return toAjax(appUserOpusService.batchApproveOpus(ids));
    }
}
