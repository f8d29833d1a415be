/*
 * Saves a suggestion submitted by the logged-in user. The handler fills in the creation time, the
 * creator taken from the session login user, and the not-yet-audited state, then passes the bean
 * to the suggestion service; nothing is added to the model.
 */
package org.solvera.services.klxelearning.web.suggestion;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.suggestion.bean.SuggestionBean;
import org.solvera.components.suggestion.entity.SuggestionEntity;
import org.solvera.components.suggestion.service.ISuggestionService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.web.OperatingType;
import org.solvera.core.web.annotation.ModuleOperating;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 
 * @ClassName: SuggestionController
 * @Description: 意见建议传递服务控制者
 * 
 */
@Controller("org.solvera.services.klxelearning.web.suggestion.SuggestionController")
@RequestMapping("/user/suggestion")
public class SuggestionController {

	/**
	 * Persists the completed bean.
	 */
	@Autowired
	@Qualifier("org.solvera.components.suggestion.service.impl.SuggestionServiceImpl")
	private ISuggestionService suggestionService;
	
	/**
	 * 
	 * <p>Title: addSuggestionInfo</p>
	 * <p>Description:新增意见建议</p>
	 * @param suggestion
	 * @param model
	 * @param request
	 * @return
	 * @throws Exception 
	 */
	@RequestMapping("/addSuggestion")
	@ModuleOperating(name ="新增意见建议",type=OperatingType.Save)
	public String addSuggestionInfo(SuggestionBean suggestion,Model model,HttpServletRequest request) throws Exception{
		// 当前用户信息
		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		// An empty bean is silently skipped: nothing is saved and no error is raised.
		if(PropertyUtil.objectNotEmpty(suggestion)){
			// Set on the server, so any time bound from the request is replaced.
			suggestion.setCreateTime(new Date());
			// A login user must be in the session under LOGIN_PLUGIN_SESSION_NAME, since its
			// entity id is read directly as the creator.
			suggestion.setCreateUserId(thisUser.getEntityID());
			// Every new suggestion starts unaudited regardless of the state the client sent.
			suggestion.setAuditingState(SuggestionEntity.AUDIT_SATE_NOAUDIT);
			suggestionService.addSuggestion(suggestion);
		}
		return "";
	}
}
