package com.soldalio.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.soldalio.system.domain.AppNotify;

/**
 * APP系统通告Mapper接口
 */
public interface AppNotifyMapper extends BaseMapper<AppNotify>
{
}
