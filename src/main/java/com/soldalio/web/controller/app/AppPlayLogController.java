/*
 * Stores and lists the current app user's play history. Both endpoints replace the user id on the
 * incoming AppPlayLog with getUserId(), so listing is limited to that user and new rows are owned
 * by them. Adding looks up the referenced opus and copies its play URL, title and cover onto the
 * log row.
 */
package com.soldalio.web.controller.app;

import com.soldalio.common.core.controller.BaseController;
import com.soldalio.common.core.domain.AjaxResult;
import com.soldalio.common.core.page.TableDataInfo;
import com.soldalio.system.domain.AppPlayLog;
import com.soldalio.system.domain.AppUserOpus;
import com.soldalio.system.mapper.AppUserOpusMapper;
import com.soldalio.system.service.IAppPlayLogService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * APP用户播放记录Controller
 * 
 */
@RestController
@RequestMapping("/app/play/log")
public class AppPlayLogController extends BaseController
{
    @Autowired
    private IAppPlayLogService appPlayLogService;
    @Autowired
    private AppUserOpusMapper appUserOpusMapper;

    /**
     * 查询APP用户播放记录列表
     */
    @GetMapping("/list")
    public TableDataInfo list(AppPlayLog appPlayLog)
    {
        appPlayLog.setUserId(getUserId());
        // startPage() sits just before the select so paging applies to that query, and
        // getDataTable wraps the page with its total.
        startPage();
        List<AppPlayLog> list = appPlayLogService.selectAppPlayLogList(appPlayLog);
        return getDataTable(list);
    }
    @PostMapping
    public AjaxResult add(@RequestBody AppPlayLog appPlayLog)
    {
        appPlayLog.setUserId(getUserId());
        // An unknown opus id returns an error and nothing is inserted.
        AppUserOpus appUserOpus = appUserOpusMapper.selectAppUserOpusById(appPlayLog.getOpusId());
        if (appUserOpus == null)
        {
            return error("作品不存在");
        }
        // Display fields come from the opus and override any values sent in the body.
        appPlayLog.setPlayUrl(appUserOpus.getPlayUrl());
        appPlayLog.setTitle(appUserOpus.getTitle());
        appPlayLog.setCoverImg(appUserOpus.getCoverImg());
        appPlayLog.setCreateTime(new Date());
        return toAjax(appPlayLogService.insertAppPlayLog(appPlayLog));
    }

}
