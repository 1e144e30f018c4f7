/*
 * Service contract for user messages: a filtered list with newest first, insert, update and batch
 * delete, plus a count, wrapped in an AjaxResult, of messages whose work-author id is the given
 * user.
 */
package com.soldalio.system.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.soldalio.common.core.domain.AjaxResult;
import com.soldalio.system.domain.AppUserMessage;

import java.util.List;

/**
 * APP用户消息Service接口
 */
public interface IAppUserMessageService extends IService<AppUserMessage>
{
    List<AppUserMessage> selectAppUserMessageList(AppUserMessage appUserMessage);

    // 用户作为作品作者收到的消息数量
    AjaxResult getMessageCount(Long userId);

    int insertAppUserMessage(AppUserMessage appUserMessage);

    int updateAppUserMessage(AppUserMessage appUserMessage);

    int deleteAppUserMessageByIds(Long[] ids);
}
