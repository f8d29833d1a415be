// Stand-in for the Solvera platform library: tables ci_learninfo_user, ci_unit_learninfo, the learning records ci_learninfo and the play logs ci_courseware_play_detail.
package org.solvera.components.courseinfo.dao;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Result;
import org.apache.ibatis.annotations.Results;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;
import org.solvera.components.courseinfo.learninfo.bean.LearnInfoQuery;
import org.solvera.components.courseinfo.learninfo.bean.LearninfoBean;
import org.solvera.components.courseinfo.learninfo.bean.LearninfoUserBean;
import org.solvera.components.courseinfo.learninfo.bean.LearninfoUserQuery;
import org.solvera.components.courseinfo.playdetail.bean.CoursewarePlayDetailinfoBean;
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

	/** a page of the user's courses, the latest learned first */
	@Select("<script>SELECT * FROM ci_learninfo_user WHERE user_id = #{queryUserId}"
			+ "<if test='queryCourseId != null and queryCourseId != \"\"'> AND course_id = #{queryCourseId}</if>"
			+ " ORDER BY last_learn_time DESC, learninfo_user_id</script>")
	List<LearninfoUserBean> findLearninfoUserByPage(LearninfoUserQuery query);

	/** the record's unit becomes the user's last of the course */
	@Insert("MERGE INTO ci_learninfo_user t USING (SELECT CAST(#{userId} AS VARCHAR(32)) AS user_id, CAST(#{courseId} AS VARCHAR(32)) AS course_id) s"
			+ " ON t.user_id = s.user_id AND t.course_id = s.course_id"
			+ " WHEN MATCHED THEN UPDATE SET unit_id = #{unitId}, last_learn_time = #{accessTime}"
			+ " WHEN NOT MATCHED THEN INSERT (learninfo_user_id, user_id, course_id, unit_id, last_learn_time)"
			+ " VALUES (REPLACE(CAST(RANDOM_UUID() AS VARCHAR), '-', ''), #{userId}, #{courseId}, #{unitId}, #{accessTime})")
	void saveLearninfoUser(LearninfoBean learnInfo);

	/** sets the user's flag on the unit; a unit learned (1) stays learned */
	@Insert("MERGE INTO ci_unit_learninfo t USING (SELECT CAST(#{info.userId} AS VARCHAR(32)) AS user_id, CAST(#{info.unitId} AS VARCHAR(32)) AS unit_id) s"
			+ " ON t.user_id = s.user_id AND t.unit_id = s.unit_id"
			+ " WHEN MATCHED THEN UPDATE SET unit_learn_flag = CASE WHEN t.unit_learn_flag = 1 THEN 1 ELSE #{flag} END, last_learn_time = #{time}"
			+ " WHEN NOT MATCHED THEN INSERT (unit_learninfo_id, unit_id, course_id, user_id, unit_learn_flag, last_learn_time)"
			+ " VALUES (REPLACE(CAST(RANDOM_UUID() AS VARCHAR), '-', ''), #{info.unitId}, #{info.courseId}, #{info.userId}, #{flag}, #{time})")
	void saveUnitLearnFlag(@Param("info") LearninfoBean learnInfo, @Param("flag") int flag, @Param("time") Date time);

	/** whether the course has coursewares and the user learned (1) them all */
	@Select("SELECT COUNT(*) > 0 AND COUNT(*) = COUNT(CASE WHEN l.unit_learn_flag = 1 THEN 1 END) FROM ci_unit u"
			+ " LEFT JOIN ci_unit_learninfo l ON l.unit_id = u.unit_id AND l.user_id = #{userId}"
			+ " WHERE u.course_id = #{courseId} AND u.unit_type = 2")
	boolean isCourseLearned(@Param("userId") String userId, @Param("courseId") String courseId);

	@Insert("INSERT INTO ci_learninfo (learninfo_id, user_id, course_id, unit_id, source_type, source_id, course_learn_source, terminal, access_time)"
			+ " VALUES (#{learninfoId}, #{userId}, #{courseId}, #{unitId}, #{sourceType}, #{sourceId}, #{courseLearnSource}, #{terminal}, #{accessTime})")
	void addLearnInfo(LearninfoBean learnInfo);

	/** the record, else the user's latest record of the course's unit */
	@Select("<script>SELECT * FROM ci_learninfo WHERE <choose><when test='learninfoId != null and learninfoId != \"\"'>learninfo_id = #{learninfoId}</when>"
			+ "<otherwise>user_id = #{userId} AND course_id = #{courseId} AND unit_id = #{unitId}</otherwise></choose>"
			+ " ORDER BY access_time DESC LIMIT 1</script>")
	LearninfoBean findLearnInfo(LearninfoBean learnInfo);

	@Update("UPDATE ci_learninfo SET exit_time = #{exitTime}, learn_time = #{learnTime} WHERE learninfo_id = #{learninfoId}")
	void updateLearnInfo(LearninfoBean learnInfo);

	@Select("<script>SELECT * FROM ci_learninfo WHERE user_id = #{queryUserId}"
			+ "<if test='queryCourseId != null and queryCourseId != \"\"'> AND course_id = #{queryCourseId}</if>"
			+ " ORDER BY access_time DESC, learninfo_id</script>")
	List<LearninfoBean> findLearnInfoByPage(LearnInfoQuery query);

	/** the user's latest record, or the first where last is false */
	@Select("<script>SELECT * FROM ci_learninfo WHERE user_id = #{userId} ORDER BY access_time<if test='last'> DESC</if> LIMIT 1</script>")
	LearninfoBean findEdgeLearnInfo(@Param("userId") String userId, @Param("last") boolean last);

	@Select("SELECT COUNT(*) FROM ci_learninfo WHERE user_id = #{userId}")
	int countLearnInfo(String userId);

	@Select("SELECT MAX(COALESCE(exit_time, access_time)) FROM ci_learninfo WHERE user_id = #{userId} AND course_id = #{courseId}")
	Date findLastPlayTime(@Param("userId") String userId, @Param("courseId") String courseId);

	@Insert("INSERT INTO ci_unit_learninfo (unit_learninfo_id, unit_id, course_id, user_id, unit_learn_flag, last_learn_time)"
			+ " VALUES (#{unitLearninfoId}, #{unitId}, #{courseId}, #{userId}, #{unitLearnFlag}, #{lastLearnTime})")
	void addUnitLearninfo(UnitLearninfoBean unitLearninfo);

	@Update("UPDATE ci_unit_learninfo SET unit_learn_flag = #{unitLearnFlag}, last_learn_time = #{lastLearnTime} WHERE unit_learninfo_id = #{unitLearninfoId}")
	void updateUnitLearninfo(UnitLearninfoBean unitLearninfo);

	@Insert("INSERT INTO ci_courseware_play_detail (play_detail_id, user_id, course_id, unit_id, courseware_id, play_start_time, play_end_time, play_length)"
			+ " VALUES (#{playDetailId}, #{userId}, #{courseId}, #{unitId}, #{coursewareId}, #{playStartTime}, #{playEndTime}, #{playLength})")
	void addPlayDetail(CoursewarePlayDetailinfoBean playDetail);

	@Select("SELECT * FROM ci_courseware_play_detail WHERE play_detail_id = #{playDetailId}")
	CoursewarePlayDetailinfoBean findPlayDetailById(String playDetailId);

	@Update("UPDATE ci_courseware_play_detail SET play_end_time = #{playEndTime}, play_length = #{playLength} WHERE play_detail_id = #{playDetailId}")
	void updatePlayDetail(CoursewarePlayDetailinfoBean playDetail);
}
