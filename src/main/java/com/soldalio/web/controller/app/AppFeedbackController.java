/*
 * App-side feedback endpoints, mounted at /app/feedback, for paged listing, filing feedback as the
 * current user, editing and bulk deletion. Listing, editing and deleting each need a permission
 * string, while filing feedback has no PreAuthorize check. Every handler forwards to the feedback
 * service.
 */
package com.soldalio.web.controller.app;

import com.soldalio.common.annotation.Log;
import com.soldalio.common.core.controller.BaseController;
import com.soldalio.common.core.domain.AjaxResult;
import com.soldalio.common.core.page.TableDataInfo;
import com.soldalio.common.enums.BusinessType;
import com.soldalio.system.domain.AppFeedback;
import com.soldalio.system.service.IAppFeedbackService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 意见反馈Controller
 *
 */
@RestController
@RequestMapping("/app/feedback")
public class AppFeedbackController extends BaseController {
    @Autowired
    private IAppFeedbackService appFeedbackService;

    @PreAuthorize("@ss.hasPermi('system:feedback:list')")
    @GetMapping("/list")
    public TableDataInfo list(AppFeedback appFeedback) {
        // Paging is set up just before the query and the list is wrapped just after it, so nothing
        // should run between them.
        startPage();
        List<AppFeedback> list = appFeedbackService.selectAppFeedbackList(appFeedback);
        return getDataTable(list);
    }

    @PostMapping
    public AjaxResult add(@RequestBody AppFeedback appFeedback) {
        // The caller's id from getUserId replaces whatever userId the body holds.
        appFeedback.setUserId(getUserId());
        return toAjax(appFeedbackService.insertAppFeedback(appFeedback));
    }

    @PreAuthorize("@ss.hasPermi('system:feedback:edit')")
    @Log(title = "意见反馈", businessType = BusinessType.UPDATE)
    @PutMapping
    public AjaxResult edit(@RequestBody AppFeedback appFeedback) {
        // toAjax turns the update's integer result into a success or error response.
        return toAjax(appFeedbackService.updateAppFeedback(appFeedback));
    }

    @PreAuthorize("@ss.hasPermi('system:feedback:remove')")
    @Log(title = "意见反馈", businessType = BusinessType.DELETE)
    @DeleteMapping("/{ids}")
    public AjaxResult remove(@PathVariable Long[] ids) {
        // A path such as /app/feedback/1,5 becomes the array {1, 5}.
        return toAjax(appFeedbackService.deleteAppFeedbackByIds(ids));
    }
}
