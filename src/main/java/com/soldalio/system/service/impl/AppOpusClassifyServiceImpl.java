/*
 * Lists work groups through the MyBatis-Plus service base.
 */
package com.soldalio.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.soldalio.system.domain.AppOpusClassify;
import com.soldalio.system.mapper.AppOpusClassifyMapper;
import com.soldalio.system.service.IAppOpusClassifyService;
import org.springframework.stereotype.Service;

import java.util.List;

/**
 * 视频分组Service业务层处理
 */
@Service
public class AppOpusClassifyServiceImpl extends ServiceImpl<AppOpusClassifyMapper, AppOpusClassify> implements IAppOpusClassifyService
{
    @Override
    public List<AppOpusClassify> selectAppOpusClassifyList(AppOpusClassify appOpusClassify)
    {
        // No order is applied, so rows come back in the order the database returns them; every
        // non-null example field acts as an equality filter.
        return list(new LambdaQueryWrapper<>(appOpusClassify));
    }
}
