// Stand-in for the Solvera platform library: the classes' sign-in rules, in table sign_rule.
package org.solvera.components.signature.signrule.service.impl;

import java.util.List;

import org.solvera.components.signature.base.CustomerSignException;
import org.solvera.components.signature.signrule.bean.SignatureRuleBean;
import org.solvera.components.signature.signrule.bean.SignatureRuleQuery;
import org.solvera.components.signature.signrule.dao.ISignatureRuleDao;
import org.solvera.components.signature.signrule.service.ISignatureRuleService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.signature.signrule.service.impl.SignatureRuleServiceImpl")
public class SignatureRuleServiceImpl implements ISignatureRuleService {

	@Autowired
	private ISignatureRuleDao signatureRuleDao;

	@Override
	public SignatureRuleBean findSignatureRuleById(String ruleId) {
		return signatureRuleDao.findSignatureRuleById(ruleId);
	}

	@Override
	public SignatureRuleBean findSignatureRuleByOrgId(String orgId) {
		List<SignatureRuleBean> rules = signatureRuleDao.findSignatureRuleByOrgId(orgId);
		return rules.isEmpty() ? null : rules.get(0);
	}

	@Override
	public SignatureRuleBean findLatestSignAttendanceRule(SignatureRuleQuery query) throws CustomerSignException {
		SignatureRuleBean rule = findSignatureRuleByOrgId(query.getQueryOrgId());
		if (rule == null) {
			throw new CustomerSignException("该班级暂无考勤规则");
		}
		return rule;
	}
}
