/*
 * App endpoints under /app/fans handle follower records: a paged list, an Excel export, fetch by
 * id, add, edit and bulk delete. List and export run the same service query with the same bound
 * filter, but only the list sets up paging first. The handlers add no user id, so the body or
 * filter alone decides which records are touched.
 */
package com.soldalio.web.controller.app;

import com.soldalio.common.annotation.Log;
import com.soldalio.common.core.controller.BaseController;
import com.soldalio.common.core.domain.AjaxResult;
import com.soldalio.common.core.page.TableDataInfo;
import com.soldalio.common.enums.BusinessType;
import com.soldalio.common.utils.poi.ExcelUtil;
import com.soldalio.system.domain.AppFans;
import com.soldalio.system.service.IAppFansService;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 用户粉丝Controller
 *
 */
@RestController
@RequestMapping("/app/fans")
public class AppFansController extends BaseController {
    @Autowired
    private IAppFansService appFansService;

    /**
     * 查询APP用户粉丝列表
     */
    @GetMapping("/list")
    public TableDataInfo list(AppFans appFans) {
        // startPage comes right before the query, and getDataTable wraps that query's list. Keep
        // the three steps in this order.
        startPage();
        List<AppFans> list = appFansService.selectAppFansList(appFans);
        return getDataTable(list);
    }

    /**
     * 导出APP用户粉丝列表
     */
    @Log(title = "APP用户粉丝", businessType = BusinessType.EXPORT)
    @PostMapping("/export")
    public void export(HttpServletResponse response, AppFans appFans) {
        // Unlike list, no startPage call comes before this query.
        List<AppFans> list = appFansService.selectAppFansList(appFans);
        // ExcelUtil is built for the AppFans type and writes the list and title straight to the
        // servlet response, which is why the method returns nothing.
        ExcelUtil<AppFans> util = new ExcelUtil<AppFans>(AppFans.class);
        util.exportExcel(response, list, "APP用户粉丝数据");
    }

    /**
     * 获取APP用户粉丝详细信息
     */
    @GetMapping(value = "/{id}")
    public AjaxResult getInfo(@PathVariable("id") Long id) {
        return success(appFansService.selectAppFansById(id));
    }

    /**
     * 新增APP用户粉丝
     */
    @Log(title = "APP用户粉丝", businessType = BusinessType.INSERT)
    @PostMapping
    public AjaxResult add(@RequestBody AppFans appFans) {
        // The body is inserted as sent, with no owner id stamped on it.
        return toAjax(appFansService.insertAppFans(appFans));
    }

    /**
     * 修改APP用户粉丝
     */
    @Log(title = "APP用户粉丝", businessType = BusinessType.UPDATE)
    @PutMapping
    public AjaxResult edit(@RequestBody AppFans appFans) {
        // The whole body, id included, is passed to the update.
        return toAjax(appFansService.updateAppFans(appFans));
    }

    /**
     * 删除APP用户粉丝
     */
    @Log(title = "APP用户粉丝", businessType = BusinessType.DELETE)
    @DeleteMapping("/{ids}")
    public AjaxResult remove(@PathVariable Long[] ids) {
        // A path such as /app/fans/1,2 binds to {1, 2}, and both are removed in one call.
        return toAjax(appFansService.deleteAppFansByIds(ids));
    }
}
