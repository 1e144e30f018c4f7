/*
 * Mapper for the works table: generic MyBatis-Plus CRUD, plus a by-id alias and a play counter
 * raised inside one SQL update.
 */
package com.soldalio.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.soldalio.system.domain.AppUserOpus;
import org.apache.ibatis.annotations.Update;

/**
 * 用户作品Mapper接口
 */
public interface AppUserOpusMapper extends BaseMapper<AppUserOpus>
{
    default AppUserOpus selectAppUserOpusById(Long id)
    {
        return selectById(id);
    }

    /**
     * The increment runs in SQL, so concurrent plays are not lost to a read-then-write; it returns
     * 0 when no row has the id.
     */
    @Update("update app_user_opus set play_count = play_count + 1 where id = #{id}")
    int addPlayCount(Long id);
}
