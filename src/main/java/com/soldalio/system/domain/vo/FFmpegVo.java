/*
 * Request body carrying a single video URL for an FFmpeg operation.
 */
package com.soldalio.system.domain.vo;

import lombok.Data;

/**
 * FFmpeg请求参数
 */
@Data
public class FFmpegVo
{
    private String videoUrl;
}
