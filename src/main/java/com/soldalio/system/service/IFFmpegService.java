package com.soldalio.system.service;

import com.soldalio.common.core.domain.AjaxResult;
import com.soldalio.system.domain.vo.FFmpegVo;

/**
 * FFmpeg功能Service接口
 */
public interface IFFmpegService
{
    // 截取视频第一帧作为封面
    AjaxResult firstFrame(FFmpegVo ffmpegVo);

    // 合成作品的视频与音频
    AjaxResult mergeVideo(Long opusId);
}
