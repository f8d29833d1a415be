// Stand-in for the Solvera platform library: table gt_teacher.
package org.solvera.components.gtteachers.dao;

import java.util.List;

import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;
import org.solvera.components.gtteachers.teacher.bean.TeachersBean;
import org.solvera.components.gtteachers.teacher.bean.TeachersQuery;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface ITeachersDao {

	@Select("SELECT * FROM gt_teacher WHERE admin_id = #{adminId} LIMIT 1")
	TeachersBean findTeacherByAdminId(String adminId);

	@Select("SELECT * FROM gt_teacher WHERE account_id = #{accountId} LIMIT 1")
	TeachersBean findTeacherByAccountId(String accountId);

	@Select("SELECT * FROM gt_teacher WHERE teacher_id = #{teacherId}")
	TeachersBean findTeachersById(String teacherId);

	@Select("<script>SELECT * FROM gt_teacher <where>"
			+ "<if test='queryTeacherState != null'>AND teacher_state = #{queryTeacherState}</if>"
			+ "<if test='queryTeacherIdList != null'>AND teacher_id IN "
			+ "<foreach collection='queryTeacherIdList' item='id' open='(' separator=',' close=')'>#{id}</foreach></if>"
			+ "</where> ORDER BY teacher_name</script>")
	List<TeachersBean> findTeachersByPage(TeachersQuery query);

	@Update("<script>UPDATE gt_teacher <set>"
			+ "<if test='teacherName != null'>teacher_name = #{teacherName},</if>"
			+ "<if test='teacherHeadPhoto != null'>teacher_head_photo = #{teacherHeadPhoto},</if>"
			+ "<if test='adminId != null'>admin_id = #{adminId},</if>"
			+ "<if test='accountId != null'>account_id = #{accountId},</if>"
			+ "<if test='teacherState != null'>teacher_state = #{teacherState},</if>"
			+ "<if test='skillCodes != null'>skill_codes = #{skillCodes},</if>"
			+ "<if test='description != null'>description = #{description},</if>"
			+ "<if test='modifyUser != null'>modify_user = #{modifyUser},</if>"
			+ "<if test='modifyTime != null'>modify_time = #{modifyTime},</if>"
			+ "</set> WHERE teacher_id = #{teacherId}</script>")
	int updateTeachers(TeachersBean teacher);
}
