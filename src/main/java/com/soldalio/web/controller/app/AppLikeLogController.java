/*
 * A single endpoint at /app/like records a like for the current user through the like-log service.
 */
package com.soldalio.web.controller.app;

import com.soldalio.common.core.controller.BaseController;
import com.soldalio.common.core.domain.AjaxResult;
import com.soldalio.system.domain.AppLikeLog;
import com.soldalio.system.service.IAppLikeLogService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 用户点赞Controller
 *
 */
@RestController
@RequestMapping("/app/like")
public class AppLikeLogController extends BaseController {
    @Autowired
    private IAppLikeLogService appLikeLogService;

    /**
     * 新增用户点赞
     */
    @PostMapping
    public AjaxResult add(@RequestBody AppLikeLog appLikeLog) {
        // The caller's id from getUserId replaces any userId in the body, so the like is always
        // stored under the caller. toAjax wraps the service result.
        appLikeLog.setUserId(getUserId());
        return toAjax(appLikeLogService.insertAppLikeLog(appLikeLog));
    }
}
