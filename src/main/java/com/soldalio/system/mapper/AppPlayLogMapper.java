package com.soldalio.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.soldalio.system.domain.AppPlayLog;

/**
 * APP用户播放记录Mapper接口
 */
public interface AppPlayLogMapper extends BaseMapper<AppPlayLog>
{
}
