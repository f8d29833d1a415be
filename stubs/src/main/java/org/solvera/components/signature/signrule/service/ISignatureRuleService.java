// Stand-in for the Solvera platform library: the classes' sign-in rules.
package org.solvera.components.signature.signrule.service;

import org.solvera.components.signature.base.CustomerSignException;
import org.solvera.components.signature.signrule.bean.SignatureRuleBean;
import org.solvera.components.signature.signrule.bean.SignatureRuleQuery;

public interface ISignatureRuleService {

	/** the rule, or null */
	SignatureRuleBean findSignatureRuleById(String ruleId);

	/** the class's newest rule, or null */
	SignatureRuleBean findSignatureRuleByOrgId(String orgId);

	/** the newest rule of class queryOrgId */
	SignatureRuleBean findLatestSignAttendanceRule(SignatureRuleQuery query) throws CustomerSignException;
}
