// Stand-in for the Solvera platform library: table ci_user_course, and the time of the learning records in ci_learninfo.
package org.solvera.components.courseinfo.dao;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;
import org.solvera.components.courseinfo.learninfo.bean.LearninfoBean;
import org.solvera.components.courseinfo.usercourse.bean.CountUserCourse;
import org.solvera.components.courseinfo.usercourse.bean.UserCourseBean;
import org.solvera.components.courseinfo.usercourse.bean.UserCourseQuery;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface IUserCourseDao {

	String WHERE = "<where>"
			+ "<if test='queryUserId != null and queryUserId != \"\"'> AND uc.user_id = #{queryUserId}</if>"
			+ "<if test='queryCourseId != null and queryCourseId != \"\"'> AND uc.course_id = #{queryCourseId}</if>"
			+ "<if test='queryCourseCheckState != null'> AND uc.course_check_state = #{queryCourseCheckState}</if></where>";

	String SELECT = "<script>SELECT uc.*, c.course_name, c.course_type FROM ci_user_course uc"
			+ " LEFT JOIN ci_course c ON c.course_id = uc.course_id " + WHERE
			+ " ORDER BY uc.last_learn_time DESC, uc.user_course_id</script>";

	@Select("SELECT uc.*, c.course_name, c.course_type FROM ci_user_course uc LEFT JOIN ci_course c ON c.course_id = uc.course_id"
			+ " WHERE uc.user_id = #{userId} AND uc.course_id = #{courseId}")
	UserCourseBean findUserCourse(@Param("userId") String userId, @Param("courseId") String courseId);

	@Select(SELECT)
	List<UserCourseBean> findUserCourseList(UserCourseQuery query);

	@Select(SELECT)
	List<UserCourseBean> findUserCourseByPage(UserCourseQuery query);

	@Select("<script>SELECT COUNT(*) AS course_num, COALESCE(SUM(CASE WHEN uc.course_check_state = 1 THEN 1 ELSE 0 END), 0) AS pass_course_num,"
			+ " COALESCE(SUM(CASE WHEN uc.course_check_state = 2 THEN 1 ELSE 0 END), 0) AS learning_course_num,"
			+ " COALESCE(SUM(uc.current_course_time), 0) AS course_time FROM ci_user_course uc " + WHERE + "</script>")
	CountUserCourse countUserCourse(UserCourseQuery query);

	/** the user's courses learned in the period, a passed one without a score as scored 0 */
	@Select("<script>SELECT uc.user_course_id, uc.user_id, uc.course_id, uc.course_check_state, uc.current_course_time,"
			+ " COALESCE(uc.current_score, 0) AS current_score, uc.begin_learn_time, uc.last_learn_time, uc.end_learn_time,"
			+ " c.course_name, c.course_type FROM ci_user_course uc LEFT JOIN ci_course c ON c.course_id = uc.course_id"
			+ " WHERE uc.user_id = #{queryUserId}<if test='queryStartLearnTime != null'> AND uc.last_learn_time &gt;= #{queryStartLearnTime}</if>"
			+ "<if test='queryEndLearnTime != null'> AND uc.begin_learn_time &lt;= #{queryEndLearnTime}</if>"
			+ " ORDER BY uc.begin_learn_time, uc.user_course_id</script>")
	List<UserCourseBean> findHistoryUserCourse(UserCourseQuery query);

	@Select("SELECT COALESCE(SUM(learn_time), 0) FROM ci_learninfo WHERE user_id = #{userId}")
	Long findSystemTotalTime(String userId);

	@Select("<script>SELECT SUM(current_score) FROM ci_user_course WHERE user_id = #{userId} AND course_check_state = 1"
			+ "<if test='beginTime != null'> AND end_learn_time &gt;= #{beginTime}</if>"
			+ "<if test='endTime != null'> AND end_learn_time &lt;= #{endTime}</if></script>")
	Float sumCourseScore(@Param("userId") String userId, @Param("beginTime") Date beginTime, @Param("endTime") Date endTime);

	@Delete("DELETE FROM ci_user_course WHERE user_id = #{userId} AND course_id = #{courseId}")
	int deleteUserCourse(@Param("userId") String userId, @Param("courseId") String courseId);

	/** the user's course, made the first time (being learned) */
	@Insert("MERGE INTO ci_user_course t USING (SELECT CAST(#{userId} AS VARCHAR(32)) AS user_id, CAST(#{courseId} AS VARCHAR(32)) AS course_id) s"
			+ " ON t.user_id = s.user_id AND t.course_id = s.course_id WHEN MATCHED THEN UPDATE SET last_learn_time = #{accessTime}"
			+ " WHEN NOT MATCHED THEN INSERT (user_course_id, user_id, course_id, course_check_state, current_course_time, begin_learn_time, last_learn_time)"
			+ " VALUES (REPLACE(CAST(RANDOM_UUID() AS VARCHAR), '-', ''), #{userId}, #{courseId}, 2, 0, #{accessTime}, #{accessTime})")
	void saveUserCourse(LearninfoBean learnInfo);

	@Update("UPDATE ci_user_course SET current_course_time = current_course_time + #{seconds}, last_learn_time = #{info.exitTime}"
			+ " WHERE user_id = #{info.userId} AND course_id = #{info.courseId}")
	void addCourseTime(@Param("info") LearninfoBean learnInfo, @Param("seconds") int seconds);

	@Update("UPDATE ci_user_course SET course_check_state = 1, end_learn_time = #{exitTime}"
			+ " WHERE user_id = #{userId} AND course_id = #{courseId} AND course_check_state <> 1")
	void passUserCourse(LearninfoBean learnInfo);
}
