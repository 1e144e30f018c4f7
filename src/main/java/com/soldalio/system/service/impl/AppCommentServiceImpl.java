/*
 * Serves comments in two forms. App calls read and write plain AppComment rows through the
 * MyBatis-Plus service base. Admin calls go through the mapper's selectAppCommentVoList, which
 * both the paged admin list and the admin single lookup reuse.
 */
package com.soldalio.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.soldalio.common.core.page.TableDataInfo;
import com.soldalio.common.utils.PageUtils;
import com.soldalio.system.domain.AppComment;
import com.soldalio.system.domain.vo.AppCommentVo;
import com.soldalio.system.mapper.AppCommentMapper;
import com.soldalio.system.service.IAppCommentService;
import org.springframework.stereotype.Service;

import java.util.Arrays;
import java.util.List;

/**
 * 用户评论Service业务层处理
 */
@Service
public class AppCommentServiceImpl extends ServiceImpl<AppCommentMapper, AppComment> implements IAppCommentService
{
    @Override
    public TableDataInfo selectAppCommentList(AppComment appComment)
    {
        PageUtils.startPage();
        // The wrapper built from the example matches on its non-null fields, and descending id
        // puts the highest ids first.
        return new TableDataInfo(list(new LambdaQueryWrapper<>(appComment).orderByDesc(AppComment::getId)));
    }

    @Override
    public AppComment selectAppCommentById(Long id)
    {
        return getById(id);
    }

    @Override
    public int insertAppComment(AppComment appComment)
    {
        return baseMapper.insert(appComment);
    }

    @Override
    public int deleteAppCommentByIds(Long[] ids)
    {
        return baseMapper.deleteBatchIds(Arrays.asList(ids));
    }

    @Override
    public TableDataInfo selectAdminAppCommentList(AppCommentVo appComment)
    {
        PageUtils.startPage();
        return new TableDataInfo(baseMapper.selectAppCommentVoList(appComment));
    }

    @Override
    public AppCommentVo selectAdminAppCommentById(Long id)
    {
        // Builds an example carrying only the id, then returns the first row of the list query, or
        // null when the query finds nothing.
        AppCommentVo query = new AppCommentVo();
        query.setId(id);
        List<AppCommentVo> list = baseMapper.selectAppCommentVoList(query);
        return list.isEmpty() ? null : list.get(0);
    }
}
