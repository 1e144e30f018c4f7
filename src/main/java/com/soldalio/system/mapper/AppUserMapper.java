package com.soldalio.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.soldalio.common.core.domain.entity.AppUser;

/**
 * APP用户Mapper接口
 */
public interface AppUserMapper extends BaseMapper<AppUser>
{
}
