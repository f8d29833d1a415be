/*
 * Serves "addSuggestion". It binds the request parameters to a SuggestionBean and stamps it with
 * the current time, the current portal user's id and the not-yet-audited state. It then saves the
 * bean through the suggestion service and reports the outcome as a ResultMessageBean. Any
 * exception along the way turns the reply into a failure message.
 */
package org.solvera.services.klxelearning.mobile.server.settings.suggestion;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.suggestion.bean.SuggestionBean;
import org.solvera.components.suggestion.entity.SuggestionEntity;
import org.solvera.components.suggestion.service.ISuggestionService;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 
 * 
 * 类AddSuggestionServer的实现描述：意见反馈添加
 * 
 */
@Service("org.solvera.services.klxelearning.mobile.server.settings.suggestion.AddSuggestionServer")
public class AddSuggestionServer extends DispatcherAbstractServiceImpl {

	@Autowired
	@Qualifier("org.solvera.components.suggestion.service.impl.SuggestionServiceImpl")
	private ISuggestionService suggestionService;

	@Override
	public String getServiceCode() {
		return "addSuggestion";
	}

	@Override
	public String getVersion() {
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		// The result starts as success and is replaced only in the catch block, so the reply
		// reports failure exactly when binding, the user lookup or saving threw.
		ResultMessageBean result = new ResultMessageBean(true, "成功");

		SuggestionBean suggestion = new SuggestionBean();
		try {
			suggestion = HttpServletRequestUtils.paramToObj(
					request, SuggestionBean.class);
			IAuthenticatedUser thisUser = PortalUserHolder
					.getCurrentUser(request);

			// These three fields are set after binding, so any creation time, creator or audit
			// state sent in the request is overwritten.
			suggestion.setCreateTime(new Date());
			suggestion.setCreateUserId(thisUser.getEntityID());
			suggestion.setAuditingState(SuggestionEntity.AUDIT_SATE_NOAUDIT);
			suggestionService.addSuggestion(suggestion);
		} catch (Exception e) {
			result = new ResultMessageBean(false, "失败");
		}
		return result;
	}

}
