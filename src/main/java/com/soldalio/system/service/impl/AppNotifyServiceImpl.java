/*
 * Stores app notices and answers two reads: the notices one user may see, and the newest notice
 * overall.
 */
package com.soldalio.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.soldalio.system.domain.AppNotify;
import com.soldalio.system.mapper.AppNotifyMapper;
import com.soldalio.system.service.IAppNotifyService;
import org.springframework.stereotype.Service;

import java.util.Arrays;
import java.util.List;

/**
 * APP系统通告Service业务层处理
 */
@Service
public class AppNotifyServiceImpl extends ServiceImpl<AppNotifyMapper, AppNotify> implements IAppNotifyService
{
    @Override
    public List<AppNotify> selectAppNotifyList(Long userId, AppNotify appNotify)
    {
        // The and() keeps the broadcast-or-personal test in its own brackets, so its or cannot
        // escape the example's conditions. A null userId leaves only broadcast notices, because
        // user_id = null never matches in SQL.
        return list(new LambdaQueryWrapper<>(appNotify)
                .and(w -> w.isNull(AppNotify::getUserId).or().eq(AppNotify::getUserId, userId))
                .orderByDesc(AppNotify::getId));
    }

    @Override
    public AppNotify selectAppNotifyOne()
    {
        // The limit 1 keeps getOne to a single row, the one with the highest id; an empty table
        // gives null.
        return getOne(new LambdaQueryWrapper<AppNotify>().orderByDesc(AppNotify::getId).last("limit 1"));
    }

    @Override
    public int insertAppNotify(AppNotify appNotify)
    {
        return baseMapper.insert(appNotify);
    }

    @Override
    public int updateAppNotify(AppNotify appNotify)
    {
        return baseMapper.updateById(appNotify);
    }

    @Override
    public int deleteAppNotifyByIds(Long[] ids)
    {
        return baseMapper.deleteBatchIds(Arrays.asList(ids));
    }
}
