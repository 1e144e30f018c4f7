/*
 * Keeps feedback entries through the MyBatis-Plus service base: an unpaged filtered list, insert,
 * update by id and batch delete by ids.
 */
package com.soldalio.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.soldalio.system.domain.AppFeedback;
import com.soldalio.system.mapper.AppFeedbackMapper;
import com.soldalio.system.service.IAppFeedbackService;
import org.springframework.stereotype.Service;

import java.util.Arrays;
import java.util.List;

/**
 * 意见反馈Service业务层处理
 */
@Service
public class AppFeedbackServiceImpl extends ServiceImpl<AppFeedbackMapper, AppFeedback> implements IAppFeedbackService
{
    @Override
    public List<AppFeedback> selectAppFeedbackList(AppFeedback appFeedback)
    {
        // No paging is started here, so the whole matching set comes back in one list, newest id
        // first.
        return list(new LambdaQueryWrapper<>(appFeedback).orderByDesc(AppFeedback::getId));
    }

    @Override
    public int insertAppFeedback(AppFeedback appFeedback)
    {
        return baseMapper.insert(appFeedback);
    }

    @Override
    public int updateAppFeedback(AppFeedback appFeedback)
    {
        // Writes the entry's non-null fields to the row with its id and returns the updated row
        // count, which is 0 when the id matches nothing.
        return baseMapper.updateById(appFeedback);
    }

    @Override
    public int deleteAppFeedbackByIds(Long[] ids)
    {
        return baseMapper.deleteBatchIds(Arrays.asList(ids));
    }
}
