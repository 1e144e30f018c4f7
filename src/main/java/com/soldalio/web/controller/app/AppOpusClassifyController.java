/*
 * A single read-only endpoint, /app/classify/list, returns the video groups that match the filter
 * bound from query parameters.
 */
package com.soldalio.web.controller.app;

import com.soldalio.common.core.controller.BaseController;
import com.soldalio.common.core.domain.AjaxResult;
import com.soldalio.system.domain.AppOpusClassify;
import com.soldalio.system.service.IAppOpusClassifyService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 视频分组Controller
 *
 */
@RestController
@RequestMapping("/app/classify")
public class AppOpusClassifyController extends BaseController {
    @Autowired
    private IAppOpusClassifyService appOpusClassifyService;
    /**
     * 查询视频分组列表
     */
    @GetMapping("/list")
    public AjaxResult list(AppOpusClassify appOpusClassify) {
        // The full list goes back inside AjaxResult.success with no paging call, unlike the
        // table-style list endpoints.
        return AjaxResult.success(appOpusClassifyService.selectAppOpusClassifyList(appOpusClassify));
    }
}
