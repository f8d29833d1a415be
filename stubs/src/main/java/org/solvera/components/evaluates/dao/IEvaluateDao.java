// Stand-in for the Solvera platform library: tables ev_evaluate and ev_evaluate_config.
package org.solvera.components.evaluates.dao;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Select;
import org.solvera.components.evaluates.evaluate.bean.EvaluateBean;
import org.solvera.components.evaluates.evaluate.bean.EvaluateQuery;
import org.solvera.components.evaluates.evaluateconfig.bean.EvaluateConfigBean;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface IEvaluateDao {

	@Select("<script>SELECT COUNT(*) FROM ev_evaluate WHERE publish_state = 1"
			+ "<if test='queryEvaluateCode != null'> AND evaluate_code = #{queryEvaluateCode}</if>"
			+ "<if test='queryEvaluateOrgId != null'> AND evaluate_org_id = #{queryEvaluateOrgId}</if></script>")
	int findEvaluateCount(EvaluateQuery query);

	@Insert("INSERT INTO ev_evaluate (evaluate_id, evaluate_config_id, evaluate_code, evaluate_org_id, user_id, evaluate_score,"
			+ " evaluate_content, edit_time, publish_state) VALUES (#{evaluateId}, #{evaluateConfigId}, #{evaluateCode},"
			+ " #{evaluateOrgId}, #{userId}, #{evaluateScore}, #{evaluateContent}, #{editTime}, #{publishState})")
	void addEvaluate(EvaluateBean evaluate);

	@Select("SELECT * FROM ev_evaluate_config WHERE evaluate_code = #{evaluateCode} ORDER BY evaluate_config_id LIMIT 1")
	EvaluateConfigBean findEvaluateConfigBeanByCode(String evaluateCode);
}
