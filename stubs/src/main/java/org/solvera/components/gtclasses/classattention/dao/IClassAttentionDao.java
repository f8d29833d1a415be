// Stand-in for the Solvera platform library: table gc_class_attention.
package org.solvera.components.gtclasses.classattention.dao;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Select;
import org.solvera.components.gtclasses.classattention.bean.ClassAttentionBean;
import org.solvera.components.gtclasses.classattention.bean.ClassAttentionQuery;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface IClassAttentionDao {

	@Select("<script>SELECT * FROM gc_class_attention <where><if test='queryClassId != null'>class_id = #{queryClassId}</if></where>"
			+ " ORDER BY modify_time DESC, attention_id</script>")
	List<ClassAttentionBean> findClassAttentionByPage(ClassAttentionQuery query);

	@Select("SELECT * FROM gc_class_attention WHERE attention_id = #{attentionId}")
	ClassAttentionBean findClassAttentionById(String attentionId);

	@Insert("INSERT INTO gc_class_attention (attention_id, class_id, titile, content_att_id, att_ids, state, modify_time,"
			+ " modify_user_id, modify_user_name) VALUES (#{attentionId}, #{classId}, #{titile}, #{contentAttId}, #{attIds}, #{state},"
			+ " #{modifyTime}, #{modifyUserId}, #{modifyUserName})")
	void addClassAttention(ClassAttentionBean attention);

	@Delete("<script>DELETE FROM gc_class_attention WHERE attention_id IN "
			+ "<foreach collection='array' item='id' open='(' separator=',' close=')'>#{id}</foreach></script>")
	int deleteClassAttention(String[] attentionIds);
}
