/*
 * Service contract for play history: append a record, or list records matching the example with
 * newest first.
 */
package com.soldalio.system.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.soldalio.system.domain.AppPlayLog;

import java.util.List;

/**
 * APP用户播放记录Service接口
 */
public interface IAppPlayLogService extends IService<AppPlayLog>
{
    List<AppPlayLog> selectAppPlayLogList(AppPlayLog appPlayLog);

    int insertAppPlayLog(AppPlayLog appPlayLog);
}
