/*
 * App endpoints under /app/notify handle system notices. They offer a paged list for the current
 * user, one notice fetched with no parameters, and add, edit and bulk delete, each behind its own
 * permission string. The list is the only handler that passes the caller's id to the service. The
 * others rely on the body, the path or nothing at all.
 */
package com.soldalio.web.controller.app;

import com.soldalio.common.annotation.Log;
import com.soldalio.common.core.controller.BaseController;
import com.soldalio.common.core.domain.AjaxResult;
import com.soldalio.common.core.page.TableDataInfo;
import com.soldalio.common.enums.BusinessType;
import com.soldalio.system.domain.AppNotify;
import com.soldalio.system.service.IAppNotifyService;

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
 * 系统通告Controller
 *
 */
@RestController
@RequestMapping("/app/notify")
public class AppNotifyController extends BaseController {
    @Autowired
    private IAppNotifyService appNotifyService;

    /**
     * 查询APP系统通告列表
     */
    @GetMapping("/list")
    public TableDataInfo list(AppNotify appNotify) {
        // Keep startPage directly before the query so the paging is set up for it. The caller's id
        // goes to the service as a separate argument next to the bound filter.
        startPage();
        List<AppNotify> list = appNotifyService.selectAppNotifyList(getUserId(), appNotify);
        return getDataTable(list);
    }

    /**
     * 获取一条APP系统通告详细信息
     */
    @GetMapping
    public AjaxResult getInfoOne() {
        // A plain GET on /app/notify takes no id or filter, so which notice comes back is decided
        // inside selectAppNotifyOne.
        return success(appNotifyService.selectAppNotifyOne());
    }

    /**
     * 新增APP系统通告
     */
    @PreAuthorize("@ss.hasPermi('system:notify:add')")
    @Log(title = "APP系统通告", businessType = BusinessType.INSERT)
    @PostMapping
    public AjaxResult add(@RequestBody AppNotify appNotify) {
        // The body is saved as sent, with no user id added.
        return toAjax(appNotifyService.insertAppNotify(appNotify));
    }

    /**
     * 修改APP系统通告
     */
    @PreAuthorize("@ss.hasPermi('system:notify:edit')")
    @Log(title = "APP系统通告", businessType = BusinessType.UPDATE)
    @PutMapping
    public AjaxResult edit(@RequestBody AppNotify appNotify) {
        return toAjax(appNotifyService.updateAppNotify(appNotify));
    }

    /**
     * 删除APP系统通告
     */
    @PreAuthorize("@ss.hasPermi('system:notify:remove')")
    @Log(title = "APP系统通告", businessType = BusinessType.DELETE)
    @DeleteMapping("/{ids}")
    public AjaxResult remove(@PathVariable Long[] ids) {
        // Ids come comma-separated in one path segment, e.g. /app/notify/3,4, and are removed in
        // one service call.
        return toAjax(appNotifyService.deleteAppNotifyByIds(ids));
    }
}
