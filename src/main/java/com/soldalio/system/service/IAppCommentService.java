/*
 * Comment service contract with two read paths: app methods page and fetch plain AppComment rows,
 * while admin methods return AppCommentVo rows from one mapper query, for lists and single lookups
 * alike.
 */
package com.soldalio.system.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.soldalio.common.core.page.TableDataInfo;
import com.soldalio.system.domain.AppComment;
import com.soldalio.system.domain.vo.AppCommentVo;

/**
 * 用户评论Service接口
 */
public interface IAppCommentService extends IService<AppComment>
{
    TableDataInfo selectAppCommentList(AppComment appComment);

    AppComment selectAppCommentById(Long id);

    int insertAppComment(AppComment appComment);

    int deleteAppCommentByIds(Long[] ids);

    TableDataInfo selectAdminAppCommentList(AppCommentVo appComment);

    AppCommentVo selectAdminAppCommentById(Long id);
}
