// Stand-in for the Solvera platform library: table sign_rule.
package org.solvera.components.signature.signrule.dao;

import java.util.List;

import org.apache.ibatis.annotations.Select;
import org.solvera.components.signature.signrule.bean.SignatureRuleBean;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface ISignatureRuleDao {

	@Select("SELECT * FROM sign_rule WHERE rule_id = #{ruleId}")
	SignatureRuleBean findSignatureRuleById(String ruleId);

	/** the class's rules, newest first */
	@Select("SELECT * FROM sign_rule WHERE application_code = #{orgId} ORDER BY create_time DESC, rule_id DESC")
	List<SignatureRuleBean> findSignatureRuleByOrgId(String orgId);
}
