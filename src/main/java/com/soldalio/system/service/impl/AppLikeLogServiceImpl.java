/*
 * Records likes. An insert is refused when the user has already liked the work; otherwise the
 * work's author is copied onto the like row before it is saved.
 */
package com.soldalio.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.soldalio.common.exception.ServiceException;
import com.soldalio.system.domain.AppLikeLog;
import com.soldalio.system.mapper.AppLikeLogMapper;
import com.soldalio.system.mapper.AppUserOpusMapper;
import com.soldalio.system.service.IAppLikeLogService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 用户点赞Service业务层处理
 */
@Service
public class AppLikeLogServiceImpl extends ServiceImpl<AppLikeLogMapper, AppLikeLog> implements IAppLikeLogService
{
    /**
     * Used only to read a work's author id.
     */
    @Autowired
    private AppUserOpusMapper appUserOpusMapper;

    // 点赞并记下作品作者，同一作品不能重复点赞
    @Override
    public int insertAppLikeLog(AppLikeLog appLikeLog)
    {
        // Counts by user id and opus id together, so one user may like many works but each work
        // only once.
        if (count(new LambdaQueryWrapper<AppLikeLog>().eq(AppLikeLog::getUserId, appLikeLog.getUserId())
                .eq(AppLikeLog::getOpusId, appLikeLog.getOpusId())) > 0)
        {
            throw new ServiceException("已经点赞过该作品");
        }
        // Fills opusUserId from the work row, so the opus id must name an existing work.
        appLikeLog.setOpusUserId(appUserOpusMapper.selectById(appLikeLog.getOpusId()).getUserId());
        return baseMapper.insert(appLikeLog);
    }
}
