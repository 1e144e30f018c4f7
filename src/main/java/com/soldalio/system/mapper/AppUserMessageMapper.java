package com.soldalio.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.soldalio.system.domain.AppUserMessage;

/**
 * APP用户消息Mapper接口
 */
public interface AppUserMessageMapper extends BaseMapper<AppUserMessage>
{
}
