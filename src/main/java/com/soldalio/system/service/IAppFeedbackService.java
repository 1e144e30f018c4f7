/*
 * Service contract for feedback entries: an unpaged list filtered by the example's non-null
 * fields, insert, update by id and batch delete, with no single lookup.
 */
package com.soldalio.system.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.soldalio.system.domain.AppFeedback;

import java.util.List;

/**
 * 意见反馈Service接口
 */
public interface IAppFeedbackService extends IService<AppFeedback>
{
    List<AppFeedback> selectAppFeedbackList(AppFeedback appFeedback);

    int insertAppFeedback(AppFeedback appFeedback);

    int updateAppFeedback(AppFeedback appFeedback);

    int deleteAppFeedbackByIds(Long[] ids);
}
