// Stand-in for the Solvera platform library: tables ci_learninfo_user and ci_unit_learninfo.
package org.solvera.components.courseinfo.dao;

import java.util.List;

import org.apache.ibatis.annotations.Result;
import org.apache.ibatis.annotations.Results;
import org.apache.ibatis.annotations.Select;
import org.solvera.components.courseinfo.learninfo.bean.LearninfoUserBean;
import org.solvera.components.courseinfo.learninfo.bean.LearninfoUserQuery;
import org.solvera.components.courseinfo.unitlearninfo.bean.UnitLearninfoBean;
import org.solvera.components.courseinfo.unitlearninfo.bean.UnitLearninfoQuery;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface ILearnDao {

	/** users' learning in courses with the user and the course, the latest first */
	@Select("<script>SELECT l.*, u.name AS u_name, u.nick_name AS u_nick_name, u.head_photo AS u_head_photo,"
			+ " a.user_name AS u_user_name, c.course_name AS c_course_name FROM ci_learninfo_user l"
			+ " LEFT JOIN ui_base_user u ON u.user_id = l.user_id LEFT JOIN ui_account a ON a.account_id = u.account_id"
			+ " LEFT JOIN ci_course c ON c.course_id = l.course_id <where>"
			+ "<if test='queryCourseId != null and queryCourseId != \"\"'> AND l.course_id = #{queryCourseId}</if>"
			+ "<if test='queryUserId != null and queryUserId != \"\"'> AND l.user_id = #{queryUserId}</if>"
			+ "</where> ORDER BY l.last_learn_time DESC, l.learninfo_user_id</script>")
	@Results({ @Result(property = "learninfoUserId", column = "learninfo_user_id"),
			@Result(property = "userId", column = "user_id"), @Result(property = "courseId", column = "course_id"),
			@Result(property = "unitId", column = "unit_id"), @Result(property = "lastLearnTime", column = "last_learn_time"),
			@Result(property = "userBean.userId", column = "user_id"), @Result(property = "userBean.name", column = "u_name"),
			@Result(property = "userBean.nickName", column = "u_nick_name"),
			@Result(property = "userBean.headPhoto", column = "u_head_photo"),
			@Result(property = "userBean.userName", column = "u_user_name"),
			@Result(property = "course.courseId", column = "course_id"),
			@Result(property = "course.courseName", column = "c_course_name") })
	List<LearninfoUserBean> findLearninfoUserList(LearninfoUserQuery query);

	@Select("<script>SELECT * FROM ci_unit_learninfo <where>"
			+ "<if test='queryUnitId != null and queryUnitId != \"\"'> AND unit_id = #{queryUnitId}</if>"
			+ "<if test='queryCourseId != null and queryCourseId != \"\"'> AND course_id = #{queryCourseId}</if>"
			+ "<if test='queryUserId != null and queryUserId != \"\"'> AND user_id = #{queryUserId}</if>"
			+ "</where> ORDER BY last_learn_time DESC, unit_learninfo_id</script>")
	List<UnitLearninfoBean> findUnitLearninfoList(UnitLearninfoQuery query);
}
