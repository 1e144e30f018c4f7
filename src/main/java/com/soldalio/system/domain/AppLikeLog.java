/*
 * Like record entity that keys a user, an opus and opusUserId, with a creation time.
 */
package com.soldalio.system.domain;

import lombok.Data;

import java.util.Date;

/**
 * 用户点赞 app_like_log
 */
@Data
public class AppLikeLog
{
    private Long id;
    private Long userId;
    private Long opusId;
    private Long opusUserId;
    private Date createTime;
}
