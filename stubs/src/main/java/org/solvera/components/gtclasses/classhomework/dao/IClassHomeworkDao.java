// Stand-in for the Solvera platform library: table gc_class_homework, with the students' state from gc_class_stu_job.
package org.solvera.components.gtclasses.classhomework.dao;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.solvera.components.gtclasses.classhomework.bean.ClassHomeworkBean;
import org.solvera.components.gtclasses.classhomework.bean.ClassHomeworkQuery;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface IClassHomeworkDao {

	@Select("<script>SELECT h.*, j.homework_state FROM gc_class_homework h"
			+ " JOIN gc_class_stu s ON s.class_id = h.class_id AND s.user_id = #{queryUserId} AND s.verify_state = 1"
			+ " LEFT JOIN gc_class_stu_job j ON j.homework_id = h.homework_id AND j.stu_id = #{queryUserId}"
			+ "<where><if test='queryClassId != null'>h.class_id = #{queryClassId}</if></where>"
			+ " ORDER BY h.deadline DESC, h.homework_id</script>")
	List<ClassHomeworkBean> findPortalClassJobByPage(ClassHomeworkQuery query);

	@Select("SELECT * FROM gc_class_homework WHERE homework_id = #{homeworkId}")
	ClassHomeworkBean findClassHomeworkById(String homeworkId);

	@Select("<script>SELECT * FROM gc_class_homework <where><if test='queryClassId != null'>class_id = #{queryClassId}</if></where>"
			+ " ORDER BY deadline DESC, homework_id</script>")
	List<ClassHomeworkBean> findManagerJobByPage(ClassHomeworkQuery query);

	@Select("SELECT COUNT(*) FROM gc_class_homework h WHERE h.class_id = #{classId} AND NOT EXISTS (SELECT 1 FROM gc_class_stu_job j"
			+ " WHERE j.homework_id = h.homework_id AND j.stu_id = #{userId} AND j.homework_state = 1)")
	int findUnsubmitHomeworkNum(@Param("classId") String classId, @Param("userId") String userId);
}
