package com.soldalio.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.soldalio.system.domain.AppFans;

/**
 * APP用户粉丝Mapper接口
 */
public interface AppFansMapper extends BaseMapper<AppFans>
{
}
