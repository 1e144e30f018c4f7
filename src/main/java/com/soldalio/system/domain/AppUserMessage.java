/*
 * User message entity that ties content to a user, an opus and opusUserId, with a creation time.
 */
package com.soldalio.system.domain;

import lombok.Data;

import java.util.Date;

/**
 * APP用户消息 app_user_message
 */
@Data
public class AppUserMessage
{
    private Long id;
    private Long userId;
    private Long opusUserId;
    private Long opusId;
    private String content;
    private Date createTime;
}
