/*
 * Play history entity that stores playUrl, title and coverImg next to opusId; AppUserOpus has the
 * same three fields.
 */
package com.soldalio.system.domain;

import lombok.Data;

import java.util.Date;

/**
 * APP用户播放记录 app_play_log
 */
@Data
public class AppPlayLog
{
    private Long id;
    private Long opusId;
    private String playUrl;
    private String title;
    private String coverImg;
    private Long userId;
    private Date createTime;
}
