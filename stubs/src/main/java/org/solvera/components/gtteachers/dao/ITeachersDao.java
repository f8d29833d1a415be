// Stand-in for the Solvera platform library: table gt_teacher.
package org.solvera.components.gtteachers.dao;

import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;
import org.solvera.components.gtteachers.teacher.bean.TeachersBean;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface ITeachersDao {

	@Select("SELECT * FROM gt_teacher WHERE admin_id = #{adminId} LIMIT 1")
	TeachersBean findTeacherByAdminId(String adminId);

	@Update("<script>UPDATE gt_teacher <set>"
			+ "<if test='teacherName != null'>teacher_name = #{teacherName},</if>"
			+ "<if test='teacherHeadPhoto != null'>teacher_head_photo = #{teacherHeadPhoto},</if>"
			+ "<if test='adminId != null'>admin_id = #{adminId},</if>"
			+ "</set> WHERE teacher_id = #{teacherId}</script>")
	int updateTeachers(TeachersBean teacher);
}
