// Stand-in for the Solvera platform library: tables ev_evaluate and ev_evaluate_config.
package org.solvera.components.evaluates.dao;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Result;
import org.apache.ibatis.annotations.Results;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;
import org.solvera.components.evaluates.evaluate.bean.EvaluateBean;
import org.solvera.components.evaluates.evaluate.bean.EvaluateQuery;
import org.solvera.components.evaluates.evaluateconfig.bean.EvaluateConfigBean;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface IEvaluateDao {

	/** a page of the published evaluations, newest first, with their authors; the query's fields that are set and configId narrow them */
	String FIND = "<script>SELECT e.*, u.name, u.nick_name, u.head_photo, a.user_name FROM ev_evaluate e"
			+ " LEFT JOIN ui_base_user u ON u.user_id = e.user_id LEFT JOIN ui_account a ON a.account_id = u.account_id"
			+ " WHERE e.publish_state = 1"
			+ "<if test='configId != null'> AND e.evaluate_config_id = #{configId}</if>"
			+ "<if test='query.configCode != null and query.configCode != \"\"'> AND e.evaluate_code = #{query.configCode}</if>"
			+ "<if test='query.queryEvaluateCode != null and query.queryEvaluateCode != \"\"'>"
			+ " AND e.evaluate_code = #{query.queryEvaluateCode}</if>"
			+ "<if test='query.orgId != null and query.orgId != \"\"'> AND e.evaluate_org_id = #{query.orgId}</if>"
			+ "<if test='query.queryEvaluateOrgId != null and query.queryEvaluateOrgId != \"\"'>"
			+ " AND e.evaluate_org_id = #{query.queryEvaluateOrgId}</if>"
			+ "<if test='query.userId != null'> AND e.user_id = #{query.userId}</if>"
			+ " ORDER BY e.edit_time DESC, e.evaluate_id</script>";

	String AUTHOR = "accountBean.";

	@Select(FIND)
	@Results({ @Result(property = AUTHOR + "userId", column = "user_id"), @Result(property = "userId", column = "user_id"),
			@Result(property = AUTHOR + "name", column = "name"), @Result(property = AUTHOR + "nickName", column = "nick_name"),
			@Result(property = AUTHOR + "headPhoto", column = "head_photo"), @Result(property = AUTHOR + "userName", column = "user_name") })
	List<EvaluateBean> findEvaluateByPage(@Param("query") EvaluateQuery query, @Param("configId") String configId);

	/** countEvaluateNum and avgEvaluateScore of the evaluations the query asks for */
	@Select("<script>SELECT COUNT(*) AS \"countEvaluateNum\", AVG(CAST(evaluate_score AS DOUBLE)) AS \"avgEvaluateScore\""
			+ " FROM ev_evaluate WHERE publish_state = 1"
			+ "<if test='queryEvaluateCode != null'> AND evaluate_code = #{queryEvaluateCode}</if>"
			+ "<if test='queryEvaluateOrgId != null'> AND evaluate_org_id = #{queryEvaluateOrgId}</if></script>")
	Map<String, Object> countEvaluate(EvaluateQuery query);

	/** under the code given, else its item's code */
	@Insert("INSERT INTO ev_evaluate (evaluate_id, evaluate_config_id, evaluate_code, evaluate_org_id, user_id, evaluate_score,"
			+ " evaluate_content, edit_time, publish_state) VALUES (#{evaluateId}, #{evaluateConfigId}, COALESCE(#{evaluateCode},"
			+ " (SELECT evaluate_code FROM ev_evaluate_config WHERE evaluate_config_id = #{evaluateConfigId})),"
			+ " #{evaluateOrgId}, #{userId}, #{evaluateScore}, #{evaluateContent}, #{editTime}, #{publishState})")
	void addEvaluate(EvaluateBean evaluate);

	/** the author's own evaluation */
	@Update("<script>UPDATE ev_evaluate <set>"
			+ "<if test='evaluateScore != null'>evaluate_score = #{evaluateScore},</if>"
			+ "<if test='evaluateContent != null'>evaluate_content = #{evaluateContent},</if>"
			+ "<if test='publishState != null'>publish_state = #{publishState},</if>"
			+ "edit_time = #{editTime}</set> WHERE evaluate_id = #{evaluateId} AND user_id = #{userId}</script>")
	int updateEvaluate(EvaluateBean evaluate);

	@Select("SELECT * FROM ev_evaluate_config WHERE evaluate_code = #{code} ORDER BY evaluate_config_id")
	List<EvaluateConfigBean> findEvaluateConfigByCode(String code);
}
