// Stand-in for the Solvera platform library: table sign_attendance_stu.
package org.solvera.components.signature.attendancestu.dao;

import java.util.List;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;
import org.solvera.components.signature.attendancestu.bean.AttendanceStuBean;
import org.solvera.components.signature.attendancestu.bean.AttendanceStuQuery;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface IAttendanceStuDao {

	@Select("<script>SELECT * FROM sign_attendance_stu <where><if test='queryRuleId != null'>rule_id = #{queryRuleId}</if>"
			+ "<if test='queryStuId != null'> AND stu_id = #{queryStuId}</if></where> ORDER BY create_time DESC</script>")
	List<AttendanceStuBean> findAttendanceStuList(AttendanceStuQuery query);

	@Update("<script>UPDATE sign_attendance_stu <set><if test='attendanceDate != null'>attendance_date = #{attendanceDate},</if>"
			+ "<if test='createTime != null'>create_time = #{createTime},</if><if test='signInState != null'>sign_in_state = #{signInState},</if>"
			+ "<if test='signInTime != null'>sign_in_time = #{signInTime},</if><if test='signOutState != null'>sign_out_state = #{signOutState},</if>"
			+ "<if test='signOutTime != null'>sign_out_time = #{signOutTime},</if></set> WHERE rule_id = #{ruleId} AND stu_id = #{stuId}</script>")
	int updateAttendanceStuByRule(AttendanceStuBean attendance);

	@Insert("INSERT INTO sign_attendance_stu (rule_id, stu_id, attendance_date, create_time, sign_in_state, sign_in_time, sign_out_state,"
			+ " sign_out_time) VALUES (#{ruleId}, #{stuId}, #{attendanceDate}, #{createTime}, #{signInState}, #{signInTime},"
			+ " #{signOutState}, #{signOutTime})")
	void addAttendanceStu(AttendanceStuBean attendance);
}
