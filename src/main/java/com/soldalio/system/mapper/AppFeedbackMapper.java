package com.soldalio.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.soldalio.system.domain.AppFeedback;

/**
 * 意见反馈Mapper接口
 */
public interface AppFeedbackMapper extends BaseMapper<AppFeedback>
{
}
