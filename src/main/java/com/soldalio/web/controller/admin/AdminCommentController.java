/*
 * Admin endpoints under /admin/comment delete comments in bulk, list them and fetch one by id.
 * Each endpoint has its own permission string and forwards straight to the shared comment service.
 */
package com.soldalio.web.controller.admin;

import com.soldalio.common.annotation.Log;
import com.soldalio.common.core.controller.BaseController;
import com.soldalio.common.core.domain.AjaxResult;
import com.soldalio.common.core.page.TableDataInfo;
import com.soldalio.common.enums.BusinessType;
import com.soldalio.system.domain.vo.AppCommentVo;
import com.soldalio.system.service.IAppCommentService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 评论管理Controller
 *
 */
@RestController
@RequestMapping("/admin/comment")
public class AdminCommentController extends BaseController {
    /**
     * Comment service injected by Spring. The handlers keep no state of their own and only forward
     * to it.
     */
    @Autowired
    private IAppCommentService appCommentService;

    /**
     * 删除用户评论
     */
    @PreAuthorize("@ss.hasPermi('system:comment:remove')")
    @Log(title = "用户评论", businessType = BusinessType.DELETE)
    @DeleteMapping("/{ids}")
    public AjaxResult remove(@PathVariable Long[] ids) {
        // All ids arrive in one comma-separated path segment, so /admin/comment/3,7 binds to the
        // array {3, 7} and removes both in one service call. toAjax turns the service's integer
        // result into the response.
        return toAjax(appCommentService.deleteAppCommentByIds(ids));
    }

    @PreAuthorize("@ss.hasPermi('system:comment:list')")
    @GetMapping("/list")
    public TableDataInfo list_admin(AppCommentVo appComment) {
        // The service builds and returns the TableDataInfo itself, so this handler makes no
        // startPage or getDataTable call.
        return appCommentService.selectAdminAppCommentList(appComment);
    }

    @PreAuthorize("@ss.hasPermi('system:comment:get')")
    @GetMapping(value = "/{id}")
    public AjaxResult getInfo_admin(@PathVariable("id") Long id) {
        return success(appCommentService.selectAdminAppCommentById(id));
    }
}
