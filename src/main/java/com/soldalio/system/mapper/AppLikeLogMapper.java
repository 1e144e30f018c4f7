package com.soldalio.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.soldalio.system.domain.AppLikeLog;

/**
 * 用户点赞Mapper接口
 */
public interface AppLikeLogMapper extends BaseMapper<AppLikeLog>
{
}
