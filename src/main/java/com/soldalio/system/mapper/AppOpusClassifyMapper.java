package com.soldalio.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.soldalio.system.domain.AppOpusClassify;

/**
 * 视频分组Mapper接口
 */
public interface AppOpusClassifyMapper extends BaseMapper<AppOpusClassify>
{
}
