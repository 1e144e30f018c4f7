/*
 * Appends and lists play history records through the MyBatis-Plus service base, with no paging.
 */
package com.soldalio.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.soldalio.system.domain.AppPlayLog;
import com.soldalio.system.mapper.AppPlayLogMapper;
import com.soldalio.system.service.IAppPlayLogService;
import org.springframework.stereotype.Service;

import java.util.List;

/**
 * APP用户播放记录Service业务层处理
 */
@Service
public class AppPlayLogServiceImpl extends ServiceImpl<AppPlayLogMapper, AppPlayLog> implements IAppPlayLogService
{
    @Override
    public List<AppPlayLog> selectAppPlayLogList(AppPlayLog appPlayLog)
    {
        // The example's non-null fields filter the rows, and descending id puts higher ids first.
        return list(new LambdaQueryWrapper<>(appPlayLog).orderByDesc(AppPlayLog::getId));
    }

    @Override
    public int insertAppPlayLog(AppPlayLog appPlayLog)
    {
        // Each call adds a new row, so repeated plays of the same work are stored separately.
        return baseMapper.insert(appPlayLog);
    }
}
