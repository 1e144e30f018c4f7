/*
 * Updates app users by id through the MyBatis-Plus service base; only the non-null fields of the
 * given user are written, and the result is the updated row count.
 */
package com.soldalio.system.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.soldalio.common.core.domain.entity.AppUser;
import com.soldalio.system.mapper.AppUserMapper;
import com.soldalio.system.service.IAppUserService;
import org.springframework.stereotype.Service;

/**
 * APP用户Service业务层处理
 */
@Service
public class AppUserServiceImpl extends ServiceImpl<AppUserMapper, AppUser> implements IAppUserService
{
    @Override
    public int updateAppUser(AppUser user)
    {
        return baseMapper.updateById(user);
    }
}
