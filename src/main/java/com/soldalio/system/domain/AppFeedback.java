/*
 * Feedback entity in which reply holds the answer text next to the user's own content.
 */
package com.soldalio.system.domain;

import lombok.Data;

import java.util.Date;

/**
 * 意见反馈 app_feedback
 */
@Data
public class AppFeedback
{
    private Long id;
    private Long userId;
    private String content;
    private String reply;
    private Date createTime;
}
