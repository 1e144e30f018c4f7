/*
 * Entity row recording that a user saved an opus, linked by userId and opusId.
 */
package com.soldalio.system.domain;

import lombok.Data;

import java.util.Date;

/**
 * 用户作品收藏 app_collect
 */
@Data
public class AppCollect
{
    private Long id;
    private Long userId;
    private Long opusId;
    private Date createTime;
}
