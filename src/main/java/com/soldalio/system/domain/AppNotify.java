/*
 * Announcement entity holding a title, content, an optional target userId and a creation time.
 */
package com.soldalio.system.domain;

import lombok.Data;

import java.util.Date;

/**
 * APP系统通告 app_notify，userId为空时发给所有人
 */
@Data
public class AppNotify
{
    private Long id;
    private String title;
    private String content;
    private Long userId;
    private Date createTime;
}
