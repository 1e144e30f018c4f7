package com.soldalio.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.soldalio.system.domain.AppCollect;

/**
 * 用户作品收藏Mapper接口
 */
public interface AppCollectMapper extends BaseMapper<AppCollect>
{
}
