/*
 * Manages works for the app side and the admin side. New works start live and pending, batch
 * approval moves them to approved, and delete only changes their status, so the rows stay in the
 * table. The paged list serves both sides; only app calls that carry a current user get like
 * flags, filled by one extra like-log query.
 */
package com.soldalio.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.soldalio.common.core.domain.AjaxResult;
import com.soldalio.common.core.page.TableDataInfo;
import com.soldalio.common.utils.PageUtils;
import com.soldalio.system.domain.AppLikeLog;
import com.soldalio.system.domain.AppUserOpus;
import com.soldalio.system.mapper.AppLikeLogMapper;
import com.soldalio.system.mapper.AppUserOpusMapper;
import com.soldalio.system.service.IAppUserOpusService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import static com.soldalio.common.enums.CommonStatusEnum.DEL_FLAG_0;
import static com.soldalio.common.enums.CommonStatusEnum.DEL_FLAG_2;
import static com.soldalio.common.enums.CommonStatusEnum.OPUS_APPROVE_STATE_0;
import static com.soldalio.common.enums.CommonStatusEnum.OPUS_APPROVE_STATE_1;

/**
 * 用户作品Service业务层处理
 */
@Service
public class AppUserOpusServiceImpl extends ServiceImpl<AppUserOpusMapper, AppUserOpus> implements IAppUserOpusService
{
    /**
     * Read only to find which works on a page the current user has liked.
     */
    @Autowired
    private AppLikeLogMapper appLikeLogMapper;

    // 按条件中的非空字段分页查询，有当前用户时标记其是否点赞
    @Override
    public TableDataInfo selectAppUserOpusList(Long currentUserId, AppUserOpus appUserOpus)
    {
        // Started before the work query so paging applies to that query and not to the later
        // like-log query.
        PageUtils.startPage();
        List<AppUserOpus> list = list(new LambdaQueryWrapper<>(appUserOpus).orderByDesc(AppUserOpus::getId));
        // Skipped when there is no user, which leaves isLike unset, and for an empty page, which
        // has no ids for the IN list.
        if (currentUserId != null && !list.isEmpty())
        {
            // 一次查出本页中当前用户点赞过的作品
            Set<Long> liked = appLikeLogMapper.selectList(new LambdaQueryWrapper<AppLikeLog>().eq(AppLikeLog::getUserId, currentUserId)
                    .in(AppLikeLog::getOpusId, list.stream().map(AppUserOpus::getId).collect(Collectors.toList())))
                    .stream().map(AppLikeLog::getOpusId).collect(Collectors.toSet());
            // For example, a page with ids 9, 7 and 5 where the user liked only 7 gets false,
            // true, false.
            list.forEach(opus -> opus.setIsLike(liked.contains(opus.getId())));
        }
        return new TableDataInfo(list);
    }

    @Override
    public AppUserOpus selectAppUserOpusById(Long id)
    {
        return getById(id);
    }

    @Override
    public List<AppUserOpus> selectAppUserOpus(Long id)
    {
        AppUserOpus opus = getById(id);
        // An unknown id gives an empty list. Otherwise the query excludes the work itself and
        // keeps only rows with the live status that insert sets and the approved state that batch
        // approval sets.
        return opus == null ? Collections.emptyList() : list(new LambdaQueryWrapper<AppUserOpus>()
                .eq(AppUserOpus::getUserId, opus.getUserId()).ne(AppUserOpus::getId, id)
                .eq(AppUserOpus::getStatus, DEL_FLAG_0.getData()).eq(AppUserOpus::getApproveState, OPUS_APPROVE_STATE_0.getData())
                .orderByDesc(AppUserOpus::getId));
    }

    // 新作品待审核
    @Override
    public AjaxResult insertAppUserOpus(AppUserOpus appUserOpus)
    {
        // Any status or approve state sent by the caller is overwritten, so every new work starts
        // live and pending.
        appUserOpus.setStatus(DEL_FLAG_0.getData());
        appUserOpus.setApproveState(OPUS_APPROVE_STATE_1.getData());
        save(appUserOpus);
        return AjaxResult.success(appUserOpus);
    }

    @Override
    public int updateAppUserOpus(AppUserOpus appUserOpus)
    {
        return baseMapper.updateById(appUserOpus);
    }

    // 逻辑删除：状态置为已删除
    @Override
    public int deleteAppUserOpusByIds(Long[] ids)
    {
        // A null entity with a set clause changes only status; the result is the number of rows
        // changed.
        return baseMapper.update(null, new LambdaUpdateWrapper<AppUserOpus>()
                .set(AppUserOpus::getStatus, DEL_FLAG_2.getData()).in(AppUserOpus::getId, Arrays.asList(ids)));
    }

    @Override
    public int addPlayCount(Long id)
    {
        return baseMapper.addPlayCount(id);
    }

    @Override
    public TableDataInfo selectAdminAppUserOpusList(AppUserOpus appUserOpus)
    {
        // Passing null as the current user skips the like marking.
        return selectAppUserOpusList(null, appUserOpus);
    }

    @Override
    public AppUserOpus selectAdminAppUserOpusById(Long id)
    {
        return getById(id);
    }

    // 批量审核通过
    @Override
    public int batchApproveOpus(Long[] ids)
    {
        // Sets the approved state on every listed id whatever its current state, and returns the
        // number of rows changed.
        return baseMapper.update(null, new LambdaUpdateWrapper<AppUserOpus>()
                .set(AppUserOpus::getApproveState, OPUS_APPROVE_STATE_0.getData()).in(AppUserOpus::getId, Arrays.asList(ids)));
    }
}
