/*
 * Comment row extended with the commenter's nickName and the opus title, which the joined query in
 * AppCommentMapper fills in; equals also compares the inherited fields.
 */
package com.soldalio.system.domain.vo;

import com.soldalio.system.domain.AppComment;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 评论及评论人昵称、作品标题
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AppCommentVo extends AppComment
{
    private String nickName;
    private String title;
}
