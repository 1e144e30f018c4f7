/*
 * Service contract for app notices: a per-user list that also includes broadcast notices, the
 * single newest notice, and insert, update and batch delete.
 */
package com.soldalio.system.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.soldalio.system.domain.AppNotify;

import java.util.List;

/**
 * APP系统通告Service接口
 */
public interface IAppNotifyService extends IService<AppNotify>
{
    // 发给所有人或发给该用户的通告
    List<AppNotify> selectAppNotifyList(Long userId, AppNotify appNotify);

    // 最新一条通告
    AppNotify selectAppNotifyOne();

    int insertAppNotify(AppNotify appNotify);

    int updateAppNotify(AppNotify appNotify);

    int deleteAppNotifyByIds(Long[] ids);
}
