// Stand-in for the Solvera platform library: table gc_class_discuss.
package org.solvera.components.gtclasses.classdiscuss.dao;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Select;
import org.solvera.components.gtclasses.classdiscuss.bean.ClassDiscussBean;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface IClassDiscussDao {

	@Insert("INSERT INTO gc_class_discuss (discuss_id, class_id, event_id, content, user_id, user_name, discuss_type, verify_state,"
			+ " att_id, att_name, modify_time) VALUES (#{discussId}, #{classId}, #{eventId}, #{content}, #{userId}, #{userName},"
			+ " #{discussType}, #{verifyState}, #{attId}, #{attName}, #{modifyTime})")
	void addClassDiscuss(ClassDiscussBean discuss);

	@Select("SELECT * FROM gc_class_discuss WHERE discuss_id = #{discussId}")
	ClassDiscussBean findClassDiscussById(String discussId);

	@Delete("<script>DELETE FROM gc_class_discuss WHERE discuss_id IN "
			+ "<foreach collection='array' item='id' open='(' separator=',' close=')'>#{id}</foreach></script>")
	int deleteClassDiscuss(String[] discussIds);
}
