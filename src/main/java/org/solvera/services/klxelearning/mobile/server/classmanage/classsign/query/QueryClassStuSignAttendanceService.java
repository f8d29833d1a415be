/*
 * Returns the latest attendance sign rule for the logged-in user and requires a queryOrgId
 * parameter. Request parameters are bound onto a SignatureRuleQuery, and its user id is then
 * forced to the session user's entity id before the signature rule service is asked. Failures come
 * back as a two-key flag/message map instead of the rule bean, so callers must handle both
 * response shapes.
 */
package org.solvera.services.klxelearning.mobile.server.classmanage.classsign.query;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.signature.base.CustomerSignException;
import org.solvera.components.signature.signrule.bean.SignatureRuleBean;
import org.solvera.components.signature.signrule.bean.SignatureRuleQuery;
import org.solvera.components.signature.signrule.service.ISignatureRuleService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.classmanage.classsign.query.QueryClassStuSignAttendanceService")
public class QueryClassStuSignAttendanceService extends DispatcherAbstractServiceImpl {

	Log logger = LogFactory.getLog(getClass());

	@Autowired
	@Qualifier("org.solvera.components.signature.signrule.service.impl.SignatureRuleServiceImpl")
	private ISignatureRuleService signRuleService;

	@Override
	public String getServiceCode() {
		return "findLatestAttendanceRule";// 查看系统现有的最新的考勤规则
	}

	@Override
	public String getVersion() {
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		// 按登录用户查询
		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		// Only the failure responses use this flag, so it stays "false" throughout.
		String flag = "false";
		Object queryJson;
		String orgId = request.getParameter("queryOrgId");// 这个参数是一个外联id
		// The presence check runs before any binding, so a request without queryOrgId never
		// reaches the service; the value itself is not copied onto the query here.
		if (!PropertyUtil.objectNotEmpty(orgId)) {
			logger.error("外联ID不能为空");
			String errorMsg="必须查询指定班级";
			queryJson=fillResultMap(flag,errorMsg);
			return queryJson;
		}
		// 由条件组装为查询对象
		SignatureRuleQuery query = new SignatureRuleQuery();
		try {
			query = HttpServletRequestUtils.paramToObj(request, SignatureRuleQuery.class);
		} catch (Exception e) {
			// A binding failure is only printed, and the lookup still runs with the freshly
			// constructed query.
			System.out.println("查询请求对象适配失败");
			e.printStackTrace();
		}
		// Set after binding so it overrides any queryUserId sent in the request.
		query.setQueryUserId(thisUser.getEntityID());
		try {
			SignatureRuleBean signRuleBean = signRuleService.findLatestSignAttendanceRule(query);
			return signRuleBean;
		} catch (CustomerSignException e) {
			// The service's own exception message becomes the error text, paired with flag
			// "false".
			queryJson = fillResultMap(flag,e.getMessage());
			return queryJson;
		}
	}

	private Map<String, String> fillResultMap(String flag, String message) {
		Map<String, String> msgMap = new HashMap<String, String>();
		msgMap.put("flag", flag);
		msgMap.put("message", message);
		return msgMap;
	}

}
