/*
 * Category entity: an id and a display name, which an opus refers to through classifyId.
 */
package com.soldalio.system.domain;

import lombok.Data;

/**
 * 视频分组 app_opus_classify
 */
@Data
public class AppOpusClassify
{
    private Long id;
    private String name;
}
