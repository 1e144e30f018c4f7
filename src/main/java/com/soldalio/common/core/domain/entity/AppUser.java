/*
 * MyBatis-Plus entity for the app user table. On insert, the database's auto-increment fills
 * userId.
 */
package com.soldalio.common.core.domain.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import lombok.Data;

import java.util.Date;

/**
 * APP用户 app_user
 */
@Data
public class AppUser
{
    @TableId(type = IdType.AUTO)
    private Long userId;
    private Long deptId;
    private String userName;
    private String nickName;
    private String email;
    private String phonenumber;
    private String sex;
    private String avatar;
    private String headImg;
    private String password;
    /**
     * Login queries compare this with CommonStatusEnum.DEL_FLAG_0, so only rows whose flag is "0"
     * can log in.
     */
    private String delFlag;
    private Date createTime;
}
