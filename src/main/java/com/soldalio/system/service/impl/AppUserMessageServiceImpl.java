/*
 * Keeps user messages through the MyBatis-Plus service base and adds a count of the messages
 * addressed to a work author.
 */
package com.soldalio.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.soldalio.common.core.domain.AjaxResult;
import com.soldalio.system.domain.AppUserMessage;
import com.soldalio.system.mapper.AppUserMessageMapper;
import com.soldalio.system.service.IAppUserMessageService;
import org.springframework.stereotype.Service;

import java.util.Arrays;
import java.util.List;

/**
 * APP用户消息Service业务层处理
 */
@Service
public class AppUserMessageServiceImpl extends ServiceImpl<AppUserMessageMapper, AppUserMessage> implements IAppUserMessageService
{
    @Override
    public List<AppUserMessage> selectAppUserMessageList(AppUserMessage appUserMessage)
    {
        // Filters on the example's non-null fields with no paging, newest id first.
        return list(new LambdaQueryWrapper<>(appUserMessage).orderByDesc(AppUserMessage::getId));
    }

    @Override
    public AjaxResult getMessageCount(Long userId)
    {
        // Counts rows whose opusUserId equals userId and wraps the number in a success result; a
        // user with no such rows gets 0.
        return AjaxResult.success(count(new LambdaQueryWrapper<AppUserMessage>().eq(AppUserMessage::getOpusUserId, userId)));
    }

    @Override
    public int insertAppUserMessage(AppUserMessage appUserMessage)
    {
        return baseMapper.insert(appUserMessage);
    }

    @Override
    public int updateAppUserMessage(AppUserMessage appUserMessage)
    {
        return baseMapper.updateById(appUserMessage);
    }

    @Override
    public int deleteAppUserMessageByIds(Long[] ids)
    {
        // Removes the rows outright, whereas works are only marked as deleted.
        return baseMapper.deleteBatchIds(Arrays.asList(ids));
    }
}
