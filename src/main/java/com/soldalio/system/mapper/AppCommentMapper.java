package com.soldalio.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.soldalio.system.domain.AppComment;
import com.soldalio.system.domain.vo.AppCommentVo;
import org.apache.ibatis.annotations.Select;

import java.util.List;

/**
 * 用户评论Mapper接口
 */
public interface AppCommentMapper extends BaseMapper<AppComment>
{
    // 评论连同评论人昵称、作品标题
    @Select("<script>select c.*, u.nick_name, o.title from app_comment c"
            + " left join app_user u on u.user_id = c.user_id left join app_user_opus o on o.id = c.opus_id"
            + "<where><if test='id != null'>c.id = #{id}</if><if test='opusId != null'> and c.opus_id = #{opusId}</if>"
            + "<if test='userId != null'> and c.user_id = #{userId}</if></where> order by c.create_time desc</script>")
    List<AppCommentVo> selectAppCommentVoList(AppCommentVo appComment);
}
