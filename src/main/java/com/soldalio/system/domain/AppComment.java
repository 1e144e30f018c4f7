/*
 * Entity for a user's comment on an opus. AppCommentVo extends it with joined display fields.
 */
package com.soldalio.system.domain;

import lombok.Data;

import java.util.Date;

/**
 * 用户评论 app_comment
 */
@Data
public class AppComment
{
    private Long id;
    private Long opusId;
    private Long userId;
    private String content;
    private Date createTime;
}
