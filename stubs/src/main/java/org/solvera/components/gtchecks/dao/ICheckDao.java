// Stand-in for the Solvera platform library: the tables of the checks (ck_*).
package org.solvera.components.gtchecks.dao;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Options;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;
import org.solvera.components.gtchecks.checks.bean.CheckBaseInfoBean;
import org.solvera.components.gtchecks.checks.bean.CheckBaseInfoQuery;
import org.solvera.components.gtchecks.target.bean.CheckTargetBean;
import org.solvera.components.gtchecks.targetrange.bean.CheckTargetRangeBean;
import org.solvera.components.gtchecks.usercheck.bean.UserCheckBean;
import org.solvera.components.gtchecks.usercheck.bean.UserCheckQuery;
import org.solvera.components.gtchecks.usertarget.bean.UserTargetBean;
import org.solvera.components.gtchecks.usertarget.bean.UserTargetExtBean;
import org.solvera.components.gtchecks.usertarget.bean.UserTargetQuery;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface ICheckDao {

	String IDS = "<foreach collection='array' item='id' open='(' separator=',' close=')'>#{id}</foreach>";

	/** the checks of the query, the pinned first, then the latest begun */
	@Select("<script>SELECT c.* FROM ck_check_base_info c<where>"
			+ "<if test='queryUserId != null and queryUserId != \"\"'> AND EXISTS (SELECT 1 FROM ck_user_check uc"
			+ " WHERE uc.check_id = c.check_id AND uc.user_id = #{queryUserId})</if>"
			+ "<if test='queryActiveState != null'> AND c.active_state = #{queryActiveState}</if>"
			+ "<if test='queryCheckPublishState != null'> AND c.publish_state = #{queryCheckPublishState}</if>"
			+ "<if test='queryDate != null'> AND (c.check_begin_time IS NULL OR c.check_begin_time &lt;= #{queryDate})</if>"
			+ "</where> ORDER BY c.is_top DESC, c.check_begin_time DESC, c.check_id DESC</script>")
	List<CheckBaseInfoBean> findCheckByPage(CheckBaseInfoQuery query);

	@Select("SELECT * FROM ck_check_base_info WHERE CAST(check_id AS VARCHAR) = #{checkId}")
	CheckBaseInfoBean findCheckById(String checkId);

	@Select("SELECT * FROM ck_check_target WHERE check_id = #{checkId} ORDER BY target_id")
	List<CheckTargetBean> findTargetList(Integer checkId);

	@Select("SELECT * FROM ck_check_target_range WHERE target_id = #{targetId} ORDER BY range_name_code")
	List<CheckTargetRangeBean> findRangeList(Integer targetId);

	/** users' checks (all where userId is not set) with the check's name and times */
	@Select("<script>SELECT uc.*, c.check_name, c.check_begin_time, c.check_end_time FROM ck_user_check uc"
			+ " JOIN ck_check_base_info c ON c.check_id = uc.check_id"
			+ "<where><if test='userId != null and userId != \"\"'> uc.user_id = #{userId}</if></where>"
			+ " ORDER BY c.is_top DESC, c.check_begin_time DESC, uc.user_check_id DESC</script>")
	List<UserCheckBean> findUserCheckByPage(UserCheckQuery query);

	@Select("SELECT uc.*, c.check_name, c.check_begin_time, c.check_end_time FROM ck_user_check uc"
			+ " JOIN ck_check_base_info c ON c.check_id = uc.check_id WHERE uc.check_id = #{checkId} AND uc.user_id = #{userId}")
	UserCheckBean findUserCheck(@Param("checkId") Integer checkId, @Param("userId") String userId);

	@Update("<script>UPDATE ck_user_check <set><if test='checkProgress != null'>check_progress = #{checkProgress},</if>"
			+ "<if test='passState != null'>pass_state = #{passState},</if></set> WHERE user_check_id = #{userCheckId}</script>")
	void updateUserCheck(UserCheckBean userCheck);

	@Update("UPDATE ck_user_check SET check_progress = #{progress} WHERE check_id = #{checkId} AND user_id = #{userId}")
	void updateCheckProgress(@Param("checkId") Integer checkId, @Param("userId") String userId, @Param("progress") String progress);

	@Select("<script>SELECT ut.* FROM ck_user_target ut JOIN ck_check_target t ON t.target_id = ut.target_id<where>"
			+ "<if test='userId != null and userId != \"\"'> AND ut.user_id = #{userId}</if>"
			+ "<if test='targetId != null'> AND ut.target_id = #{targetId}</if>"
			+ "<if test='checkId != null'> AND t.check_id = #{checkId}</if></where> ORDER BY ut.user_target_id</script>")
	List<UserTargetBean> findUserTargetByPage(UserTargetQuery query);

	@Select("SELECT user_target_id FROM ck_user_target WHERE user_id = #{userId} AND target_id = #{targetId} AND entity_id = #{entityId}")
	Integer findUserTargetId(UserTargetBean userTarget);

	@Insert("INSERT INTO ck_user_target (user_id, target_id, target_service_code, entity_id, entity_name, target_range_code,"
			+ " target_pass_time, current_require_value) VALUES (#{userId}, #{targetId}, #{targetServiceCode}, #{entityId},"
			+ " #{entityName}, #{targetRangeCode}, #{targetPassTime}, #{currentRequireValue})")
	@Options(useGeneratedKeys = true, keyProperty = "userTargetId", keyColumn = "user_target_id")
	void addUserTarget(UserTargetBean userTarget);

	@Update("UPDATE ck_user_target SET target_service_code = #{targetServiceCode}, entity_name = #{entityName},"
			+ " target_range_code = #{targetRangeCode}, target_pass_time = #{targetPassTime},"
			+ " current_require_value = #{currentRequireValue} WHERE user_target_id = #{userTargetId}")
	void updateUserTarget(UserTargetBean userTarget);

	@Insert("INSERT INTO ck_user_target_value (user_target_id, target_key, target_value) VALUES (#{id}, #{value.targetKey}, #{value.targetValue})")
	void addUserTargetValue(@Param("id") Integer userTargetId, @Param("value") UserTargetExtBean value);

	@Delete("<script>DELETE FROM ck_user_target_value WHERE user_target_id IN " + IDS + "</script>")
	void deleteUserTargetValue(String[] userTargetIds);

	@Delete("<script>DELETE FROM ck_user_target WHERE user_target_id IN " + IDS + "</script>")
	void deleteUserTarget(String[] userTargetIds);

	@Select("SELECT COALESCE(SUM(current_require_value), 0) FROM ck_user_target WHERE user_id = #{userId} AND target_id = #{targetId}")
	Float sumTargetValue(@Param("userId") String userId, @Param("targetId") Integer targetId);

	/** the user's checks and those passed, the user's targets and those passed */
	@Select("SELECT (SELECT COUNT(*) FROM ck_user_check WHERE user_id = #{userId}) AS \"checkNum\","
			+ " (SELECT COUNT(*) FROM ck_user_check WHERE user_id = #{userId} AND pass_state = 1) AS \"passCheckNum\","
			+ " (SELECT COUNT(*) FROM ck_user_target WHERE user_id = #{userId}) AS \"targetNum\","
			+ " (SELECT COUNT(*) FROM ck_user_target WHERE user_id = #{userId} AND target_pass_time IS NOT NULL) AS \"passTargetNum\"")
	Map<String, Object> countUserCheck(String userId);
}
