/*
 * Exposes app user messages: the current user lists and counts their messages, add inserts the
 * body as sent, and edit and remove require the system:message:edit and system:message:remove
 * permissions checked by the ss bean. Each edit and remove is also written to the operation log
 * through the Log annotation.
 */
package com.soldalio.web.controller.app;

import com.soldalio.common.annotation.Log;
import com.soldalio.common.core.controller.BaseController;
import com.soldalio.common.core.domain.AjaxResult;
import com.soldalio.common.core.page.TableDataInfo;
import com.soldalio.common.enums.BusinessType;
import com.soldalio.system.domain.AppUserMessage;
import com.soldalio.system.service.IAppUserMessageService;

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
 * APP用户消息Controller
 * 
 */
@RestController
@RequestMapping("/app/message")
public class AppUserMessageController extends BaseController
{
    @Autowired
    private IAppUserMessageService appUserMessageService;

    /**
     * 查询APP用户消息列表
     */
    @GetMapping("/list")
    public TableDataInfo list(AppUserMessage appUserMessage)
    {
        // opusUserId is set to the caller, so the list holds messages whose opusUserId is the
        // caller and any value from the client is ignored.
        appUserMessage.setOpusUserId(getUserId());
        // Paging is started immediately before the select so it applies to that query.
        startPage();
        List<AppUserMessage> list = appUserMessageService.selectAppUserMessageList(appUserMessage);
        return getDataTable(list);
    }
    /**
     * 获取消息数量
     */
    @GetMapping("/count")
    public AjaxResult getMessageCount()
    {
        // The service builds the whole AjaxResult for the count, so its shape is decided there.
        return appUserMessageService.getMessageCount(getUserId());
    }

    @PostMapping
    public AjaxResult add(@RequestBody AppUserMessage appUserMessage)
    {
        // The body is inserted unchanged, and toAjax turns the affected row count into a success
        // or error result.
        return toAjax(appUserMessageService.insertAppUserMessage(appUserMessage));
    }

    /**
     * 修改APP用户消息
     */
    @PreAuthorize("@ss.hasPermi('system:message:edit')")
    @Log(title = "APP用户消息", businessType = BusinessType.UPDATE)
    @PutMapping
    public AjaxResult edit(@RequestBody AppUserMessage appUserMessage)
    {
        return toAjax(appUserMessageService.updateAppUserMessage(appUserMessage));
    }

    /**
     * 删除APP用户消息
     */
    @PreAuthorize("@ss.hasPermi('system:message:remove')")
    @Log(title = "APP用户消息", businessType = BusinessType.DELETE)
	@DeleteMapping("/{ids}")
    public AjaxResult remove(@PathVariable Long[] ids)
    {
        // ids comes from a comma-separated path segment bound to a Long array, e.g.
        // /app/message/3,7 deletes ids 3 and 7.
        return toAjax(appUserMessageService.deleteAppUserMessageByIds(ids));
    }
}
