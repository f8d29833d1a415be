// Stand-in for the Solvera platform library: table ex_exam_plan.
package org.solvera.components.examtheme.dao;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;
import org.solvera.components.examtheme.examplan.bean.ExamPlanBean;
import org.solvera.components.examtheme.examplan.bean.ExamPlanQuery;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface IExamPlanDao {

	/** a published exam (2) that has begun is under way (3); one that has ended is ended (4) */
	@Update("UPDATE ex_exam_plan SET publish_state = CASE WHEN end_time < #{now} THEN 4 ELSE 3 END"
			+ " WHERE publish_state IN (2, 3) AND org_src_id = #{orgSrcId} AND begin_time <= #{now}")
	int updateExamPlanState(@Param("orgSrcId") String orgSrcId, @Param("now") Date now);

	@Select("<script>SELECT * FROM ex_exam_plan WHERE org_src_id = #{queryOrgSrcId}"
			+ "<if test='queryPublishState != null'> AND publish_state IN "
			+ "<foreach collection='queryPublishState' item='s' open='(' separator=',' close=')'>#{s}</foreach></if>"
			+ " ORDER BY begin_time, exam_plan_id</script>")
	List<ExamPlanBean> findExamPlanByPage(ExamPlanQuery query);
}
