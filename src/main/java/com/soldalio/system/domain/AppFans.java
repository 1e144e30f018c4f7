/*
 * Follow relation entity that links two app user ids and records a creation time.
 */
package com.soldalio.system.domain;

import lombok.Data;

import java.util.Date;

/**
 * APP用户粉丝 app_fans，userId为被关注者，fansId为关注者
 */
@Data
public class AppFans
{
    private Long id;
    private Long userId;
    private Long fansId;
    private Date createTime;
}
