/*
 * Handles saved works on top of the MyBatis-Plus service base: a paged list filtered by the
 * example's non-null fields, lookup, a duplicate-checked insert and batch delete.
 */
package com.soldalio.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.soldalio.common.core.page.TableDataInfo;
import com.soldalio.common.exception.ServiceException;
import com.soldalio.common.utils.PageUtils;
import com.soldalio.system.domain.AppCollect;
import com.soldalio.system.mapper.AppCollectMapper;
import com.soldalio.system.service.IAppCollectService;
import org.springframework.stereotype.Service;

import java.util.Arrays;

/**
 * 用户作品收藏Service业务层处理
 */
@Service
public class AppCollectServiceImpl extends ServiceImpl<AppCollectMapper, AppCollect> implements IAppCollectService
{
    @Override
    public TableDataInfo selectAppCollectList(AppCollect appCollect)
    {
        // Placed directly before the list call so the paging it sets up applies to that query.
        PageUtils.startPage();
        return new TableDataInfo(list(new LambdaQueryWrapper<>(appCollect).orderByDesc(AppCollect::getId)));
    }

    @Override
    public AppCollect selectAppCollectById(Long id)
    {
        return getById(id);
    }

    // 同一作品不能重复收藏
    @Override
    public int insertAppCollect(AppCollect appCollect)
    {
        // Counts rows with the same user id and opus id; for example, if user 3 already saved opus
        // 8, a second save of 8 by user 3 throws instead of inserting.
        if (count(new LambdaQueryWrapper<AppCollect>().eq(AppCollect::getUserId, appCollect.getUserId())
                .eq(AppCollect::getOpusId, appCollect.getOpusId())) > 0)
        {
            throw new ServiceException("已经收藏过该作品");
        }
        return baseMapper.insert(appCollect);
    }

    @Override
    public int deleteAppCollectByIds(Long[] ids)
    {
        return baseMapper.deleteBatchIds(Arrays.asList(ids));
    }
}
