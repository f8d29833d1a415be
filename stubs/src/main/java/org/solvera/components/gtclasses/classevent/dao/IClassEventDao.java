// Stand-in for the Solvera platform library: table gc_class_event.
package org.solvera.components.gtclasses.classevent.dao;

import java.util.List;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;
import org.solvera.components.gtclasses.classevent.bean.ClassEventBean;
import org.solvera.components.gtclasses.classevent.bean.ClassEventQuery;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface IClassEventDao {

	@Select("<script>SELECT * FROM gc_class_event <where>"
			+ "<if test='queryClassId != null'>AND class_id = #{queryClassId}</if>"
			+ "<if test='teacherId != null'>AND teacher_id = #{teacherId}</if>"
			+ "</where> ORDER BY create_date DESC, event_id</script>")
	List<ClassEventBean> findClassEventByPage(ClassEventQuery query);

	@Select("SELECT * FROM gc_class_event WHERE event_id = #{eventId}")
	ClassEventBean findClassEventById(String eventId);

	@Insert("INSERT INTO gc_class_event (event_id, class_id, event_name, event_content, teacher_id, event_state, create_date)"
			+ " VALUES (#{eventId}, #{classId}, #{eventName}, #{eventContent}, #{teacherId}, #{eventState}, #{createDate})")
	void addClassEvent(ClassEventBean event);

	@Update("<script>UPDATE gc_class_event <set>"
			+ "<if test='eventName != null'>event_name = #{eventName},</if>"
			+ "<if test='eventContent != null'>event_content = #{eventContent},</if>"
			+ "<if test='eventState != null'>event_state = #{eventState},</if>"
			+ "</set> WHERE event_id = #{eventId}</script>")
	int updateClassEvent(ClassEventBean event);
}
