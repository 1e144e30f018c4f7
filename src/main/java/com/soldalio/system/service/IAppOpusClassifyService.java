/*
 * Service contract for work groups, offering only an unpaged list filtered by the example's
 * non-null fields.
 */
package com.soldalio.system.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.soldalio.system.domain.AppOpusClassify;

import java.util.List;

/**
 * 视频分组Service接口
 */
public interface IAppOpusClassifyService extends IService<AppOpusClassify>
{
    List<AppOpusClassify> selectAppOpusClassifyList(AppOpusClassify appOpusClassify);
}
