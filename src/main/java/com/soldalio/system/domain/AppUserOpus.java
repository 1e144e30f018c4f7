/*
 * Opus entity with media URLs, a category, a play count and status codes; approveState uses
 * CommonStatusEnum codes, "0" for approved and "1" for pending. TableField(exist = false) keeps
 * isLike out of the SQL that MyBatis-Plus generates, so it is only ever set in memory.
 */
package com.soldalio.system.domain;

import com.baomidou.mybatisplus.annotation.TableField;
import lombok.Data;

import java.util.Date;

/**
 * 用户作品 app_user_opus
 */
@Data
public class AppUserOpus
{
    private Long id;
    private Long userId;
    private Long classifyId;
    private String title;
    private String playUrl;
    private String coverImg;
    private String audioUrl;
    private Long playCount;
    private String status;
    private String approveState;
    private Date createTime;
    // 当前用户是否点赞
    @TableField(exist = false)
    private Boolean isLike;
}
