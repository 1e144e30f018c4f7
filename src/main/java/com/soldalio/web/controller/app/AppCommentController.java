/*
 * App endpoints under /app/comment list comments by the bound filter, fetch one, post a comment as
 * the current user and delete comments in bulk. Listing, fetching and posting carry no
 * PreAuthorize check here. Delete runs only when the check for system:comment:remove passes. All
 * work is done by the shared comment service.
 */
package com.soldalio.web.controller.app;

import com.soldalio.common.annotation.Log;
import com.soldalio.common.core.controller.BaseController;
import com.soldalio.common.core.domain.AjaxResult;
import com.soldalio.common.core.page.TableDataInfo;
import com.soldalio.common.enums.BusinessType;
import com.soldalio.system.domain.AppComment;
import com.soldalio.system.service.IAppCommentService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 评论管理Controller
 *
 */
@RestController
@RequestMapping("/app/comment")
public class AppCommentController extends BaseController {
    @Autowired
    private IAppCommentService appCommentService;

    /**
     * 查询用户评论列表
     */
    @GetMapping("/list")
    public TableDataInfo list(AppComment appComment) {
        // Filter fields bind from query parameters into AppComment. The service builds the
        // returned TableDataInfo itself.
        return appCommentService.selectAppCommentList(appComment);
    }

    /**
     * 获取用户评论详细信息
     */
    @GetMapping(value = "/{id}")
    public AjaxResult getInfo(@PathVariable("id") Long id) {
        return success(appCommentService.selectAppCommentById(id));
    }

    /**
     * 新增用户评论
     */
    @PostMapping
    public AjaxResult add(@RequestBody AppComment appComment) {
        // The author is set from getUserId, overriding any userId in the body.
        appComment.setUserId(getUserId());
        return toAjax(appCommentService.insertAppComment(appComment));
    }

    /**
     * 删除用户评论
     */
    @PreAuthorize("@ss.hasPermi('system:comment:remove')")
    @Log(title = "用户评论", businessType = BusinessType.DELETE)
    @DeleteMapping("/{ids}")
    public AjaxResult remove(@PathVariable Long[] ids) {
        // This uses the same service call and permission string as the admin delete, so comments
        // are removed the same way through either path.
        return toAjax(appCommentService.deleteAppCommentByIds(ids));
    }
}
