// Stand-in for the Solvera platform library: tables ex_exam_plan and ex_exam_plan_user, and the classes' students of gc_class_stu.
package org.solvera.components.examtheme.dao;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;
import org.solvera.components.examtheme.examplan.bean.ExamPlanBean;
import org.solvera.components.examtheme.examplan.bean.ExamPlanQuery;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface IExamPlanDao {

	/** the plans named for the user and those of the classes the user is let in to */
	String USER_PLANS = "SELECT exam_plan_id FROM ex_exam_plan_user WHERE user_id = #{queryUserId} UNION SELECT e.exam_plan_id"
			+ " FROM ex_exam_plan e JOIN gc_class_stu s ON s.class_id = e.org_src_id AND s.user_id = #{queryUserId} AND s.verify_state = 1";

	/** published plans: not begun (2), under way (3) or ended (4) by their times */
	@Update("UPDATE ex_exam_plan SET publish_state = CASE WHEN begin_time > #{now} THEN 2 WHEN end_time < #{now} THEN 4 ELSE 3 END"
			+ " WHERE publish_state IN (2, 3, 4)")
	void updatePublishStateByTime(Date now);

	@Select("<script>SELECT p.* FROM ex_exam_plan p <where>"
			+ "<if test='queryUserId != null'>AND p.exam_plan_id IN (" + USER_PLANS + ")</if>"
			+ "<if test='queryExamSource != null and queryExamSource != \"\"'>AND p.exam_source = #{queryExamSource}</if>"
			+ "<choose><when test='queryPublishState != null and queryPublishState.length > 0'>AND p.publish_state IN "
			+ "<foreach collection='queryPublishState' item='s' open='(' separator=',' close=')'>#{s}</foreach></when>"
			+ "<otherwise>AND p.publish_state &lt;&gt; 1</otherwise></choose>"
			+ "<if test='queryOrgSrcId != null and queryOrgSrcId != \"\"'>AND p.org_src_id = #{queryOrgSrcId}</if>"
			+ "</where> ORDER BY p.begin_time DESC, p.exam_plan_id</script>")
	List<ExamPlanBean> findExamPlanByPage(ExamPlanQuery query);

	@Select("SELECT * FROM ex_exam_plan WHERE exam_plan_id IN (" + USER_PLANS + ") AND publish_state IN (2, 3)"
			+ " AND (end_time IS NULL OR end_time > #{queryThisDate}) ORDER BY begin_time LIMIT 1")
	ExamPlanBean findUserLatelyExam(ExamPlanQuery query);

	@Select("SELECT * FROM ex_exam_plan WHERE exam_plan_id = #{examPlanId}")
	ExamPlanBean findExamPlanById(String examPlanId);
}
