/*
 * Service contract for users' saved works: a paged filtered list, lookup by id, insert and batch
 * delete; insert refuses a second save of one work by one user.
 */
package com.soldalio.system.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.soldalio.common.core.page.TableDataInfo;
import com.soldalio.system.domain.AppCollect;

/**
 * 用户作品收藏Service接口
 */
public interface IAppCollectService extends IService<AppCollect>
{
    TableDataInfo selectAppCollectList(AppCollect appCollect);

    AppCollect selectAppCollectById(Long id);

    int insertAppCollect(AppCollect appCollect);

    int deleteAppCollectByIds(Long[] ids);
}
