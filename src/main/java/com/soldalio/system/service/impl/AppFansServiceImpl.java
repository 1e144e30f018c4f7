/*
 * Stores follow records through the MyBatis-Plus service base, with no paging; each method is a
 * single base-mapper or list call.
 */
package com.soldalio.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.soldalio.system.domain.AppFans;
import com.soldalio.system.mapper.AppFansMapper;
import com.soldalio.system.service.IAppFansService;
import org.springframework.stereotype.Service;

import java.util.Arrays;
import java.util.List;

/**
 * APP用户粉丝Service业务层处理
 */
@Service
public class AppFansServiceImpl extends ServiceImpl<AppFansMapper, AppFans> implements IAppFansService
{
    @Override
    public List<AppFans> selectAppFansList(AppFans appFans)
    {
        // An example with one field set filters on that field alone; an example with every field
        // null returns the whole table.
        return list(new LambdaQueryWrapper<>(appFans).orderByDesc(AppFans::getId));
    }

    @Override
    public AppFans selectAppFansById(Long id)
    {
        return getById(id);
    }

    @Override
    public int insertAppFans(AppFans appFans)
    {
        return baseMapper.insert(appFans);
    }

    @Override
    public int updateAppFans(AppFans appFans)
    {
        return baseMapper.updateById(appFans);
    }

    @Override
    public int deleteAppFansByIds(Long[] ids)
    {
        // Returns how many rows were deleted; ids with no row add nothing to the count.
        return baseMapper.deleteBatchIds(Arrays.asList(ids));
    }
}
