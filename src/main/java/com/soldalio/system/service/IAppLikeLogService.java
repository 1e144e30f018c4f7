/*
 * Service contract for likes, whose insert refuses duplicates and records the liked work's author.
 */
package com.soldalio.system.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.soldalio.system.domain.AppLikeLog;

/**
 * 用户点赞Service接口
 */
public interface IAppLikeLogService extends IService<AppLikeLog>
{
    int insertAppLikeLog(AppLikeLog appLikeLog);
}
