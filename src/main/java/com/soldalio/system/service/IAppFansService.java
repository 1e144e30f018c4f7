/*
 * Service contract for follow records: an unpaged filtered list with newest id first, lookup by
 * id, insert, update by id and batch delete.
 */
package com.soldalio.system.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.soldalio.system.domain.AppFans;

import java.util.List;

/**
 * APP用户粉丝Service接口
 */
public interface IAppFansService extends IService<AppFans>
{
    List<AppFans> selectAppFansList(AppFans appFans);

    AppFans selectAppFansById(Long id);

    int insertAppFans(AppFans appFans);

    int updateAppFans(AppFans appFans);

    int deleteAppFansByIds(Long[] ids);
}
