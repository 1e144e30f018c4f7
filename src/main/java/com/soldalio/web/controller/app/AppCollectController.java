/*
 * App endpoints under /app/collect let a user list their saved works, view one save by id, add a
 * save and remove saves in bulk. Before the request reaches the collect service, list and add
 * stamp the caller's id onto the request object.
 */
package com.soldalio.web.controller.app;

import com.soldalio.common.core.controller.BaseController;
import com.soldalio.common.core.domain.AjaxResult;
import com.soldalio.common.core.page.TableDataInfo;
import com.soldalio.system.domain.AppCollect;
import com.soldalio.system.service.IAppCollectService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 用户作品收藏Controller
 *
 */
@RestController
@RequestMapping("/app/collect")
public class AppCollectController extends BaseController {
    @Autowired
    private IAppCollectService appCollectService;
    /**
     * 查询用户作品收藏列表
     */
    @GetMapping("/list")
    public TableDataInfo list(AppCollect appCollect) {
        // The filter's userId is always replaced by the caller's, whatever the query string sent.
        // The service returns the finished table.
        appCollect.setUserId(getUserId());
        return appCollectService.selectAppCollectList(appCollect);
    }

    /**
     * 获取用户作品收藏详细信息
     */
    @GetMapping(value = "/{id}")
    public AjaxResult getInfo(@PathVariable("id") Long id) {
        return success(appCollectService.selectAppCollectById(id));
    }

    /**
     * 新增用户作品收藏
     */
    @PostMapping
    public AjaxResult add(@RequestBody AppCollect appCollect) {
        // The caller's id replaces any userId in the body before the insert.
        appCollect.setUserId(getUserId());
        return toAjax(appCollectService.insertAppCollect(appCollect));
    }


    /**
     * 删除用户作品收藏
     */
    @DeleteMapping("/{ids}")
    public AjaxResult remove(@PathVariable Long[] ids) {
        // Ids come comma-separated in one path segment, e.g. /app/collect/2,8 becomes {2, 8}, and
        // all of them go to the service in one call.
        return toAjax(appCollectService.deleteAppCollectByIds(ids));
    }
}
