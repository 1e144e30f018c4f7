/*
 * Service contract for app users, adding only an update by id to the generic CRUD.
 */
package com.soldalio.system.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.soldalio.common.core.domain.entity.AppUser;

/**
 * APP用户Service接口
 */
public interface IAppUserService extends IService<AppUser>
{
    int updateAppUser(AppUser user);
}
