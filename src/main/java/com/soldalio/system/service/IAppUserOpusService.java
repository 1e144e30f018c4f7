/*
 * Service contract for works. App callers get a paged list with like flags for the current user,
 * other approved works by the same author, and a play counter. Admin callers get the same list
 * without like flags, plus batch approval. Insert puts new works into the pending state.
 */
package com.soldalio.system.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.soldalio.common.core.domain.AjaxResult;
import com.soldalio.common.core.page.TableDataInfo;
import com.soldalio.system.domain.AppUserOpus;

import java.util.List;

/**
 * 用户作品Service接口
 */
public interface IAppUserOpusService extends IService<AppUserOpus>
{
    TableDataInfo selectAppUserOpusList(Long currentUserId, AppUserOpus appUserOpus);

    AppUserOpus selectAppUserOpusById(Long id);

    // 同一作者的其他已审核作品
    List<AppUserOpus> selectAppUserOpus(Long id);

    AjaxResult insertAppUserOpus(AppUserOpus appUserOpus);

    int updateAppUserOpus(AppUserOpus appUserOpus);

    int deleteAppUserOpusByIds(Long[] ids);

    int addPlayCount(Long id);

    TableDataInfo selectAdminAppUserOpusList(AppUserOpus appUserOpus);

    AppUserOpus selectAdminAppUserOpusById(Long id);

    int batchApproveOpus(Long[] ids);
}
