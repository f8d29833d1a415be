/*
 * Handles a logged-in user's enterprise invitations. findEnterpriseInvite looks up the user's
 * membership rows by audit state and exposes the enterprise behind the first pending one, and
 * updateInvite lets the invited user accept or reject a single row. Both read the user from the
 * session attribute "LOGIN_PLUGIN_SESSION_NAME", put their results on the Model and return an
 * empty view name.
 */
package org.solvera.services.klxelearning.web.enterprise;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.enterprise.Constants;
import org.solvera.components.enterprise.enterprise.extension.EnterpriseResult;
import org.solvera.components.enterprise.enterprise.service.IEnterpriseService;
import org.solvera.components.enterprise.enterpriseuser.extension.EnterpriseUserQuery;
import org.solvera.components.enterprise.enterpriseuser.extension.EnterpriseUserResult;
import org.solvera.components.enterprise.enterpriseuser.service.IEnterpriseUserService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.web.json.JsonObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller("org.solvera.services.klxelearning.web.enterprise.EnterpriseController")
@RequestMapping("/user/enterprise")
public class EnterpriseController {

	@Autowired
	@Qualifier("org.solvera.components.enterprise.enterpriseuser.service.impl.EnterpriseUserServiceImpl")
	private IEnterpriseUserService enterpriseUserService;
	
	@Autowired
	@Qualifier("org.solvera.components.enterprise.enterprise.service.impl.EnterpriseServiceImpl")
	private IEnterpriseService enterpriseService;
	
	/**
	 * Requires a logged-in session user, since authUser is dereferenced without a check. The same
	 * query object is reused: it is first run with audit state Y, then switched to W.
	 */
	@RequestMapping("/findEnterpriseInvite")
	public String findEnterpriseInvite(Model model,HttpServletRequest request){
		IAuthenticatedUser authUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		EnterpriseUserQuery query = new EnterpriseUserQuery();
		query.setQueryUserId(authUser.getEntityID());
		query.setQueryAuditState(Constants.AUDIT_STATE_Y);
		List<EnterpriseUserResult> list = enterpriseUserService.findEnterpriseUserList(query);
		// An approved membership means nothing is put on the model, so the caller sees no
		// invitation.
		if(PropertyUtil.objectNotEmpty(list)){
			return "";
		}else{
			query.setQueryAuditState(Constants.AUDIT_STATE_W);
			List<EnterpriseUserResult> resultList = enterpriseUserService.findEnterpriseUserList(query);
			if(PropertyUtil.objectNotEmpty(resultList)){
				// When several pending rows exist, only the first one returned is offered.
				EnterpriseUserResult userResult = resultList.get(0);
				String enterpriseId = userResult.getEnterpriseId();
				EnterpriseResult result = enterpriseService.findEnterpriseById(enterpriseId);
				// The membership row id is copied onto the enterprise so the client can send it
				// back to updateInvite. The unnamed attribute takes Spring's class-derived
				// attribute name.
				result.setEnterpriseUserId(userResult.getEnterpriseUserId());
				model.addAttribute(result);
			}
		}
		return "";
	}
	
	@RequestMapping("/updateInvite")
	public String updateInvite(Model model,HttpServletRequest request,EnterpriseUserResult result){
		JsonObject jo = new JsonObject();
		jo.setData("");
		// With no enterpriseUserId in the request, nothing is added to the model.
		if(PropertyUtil.objectNotEmpty(result.getEnterpriseUserId())){
			IAuthenticatedUser authUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
			EnterpriseUserResult userResult = enterpriseUserService.findEnterpriseUserById(result.getEnterpriseUserId());
			// Only the user who owns the membership row may answer it, and a missing row is
			// refused in the same way.
			if(userResult == null || !userResult.getUserId().equals(authUser.getEntityID())){
				jo.setMessage("无权操作");
				model.addAttribute(jo);
				return "";
			}
			// The object passed to the update carries only the row id and the new audit state.
			EnterpriseUserResult enterpriseUser = new EnterpriseUserResult();
			enterpriseUser.setEnterpriseUserId(result.getEnterpriseUserId());
			EnterpriseResult enterpriseResult = new EnterpriseResult();
			// Any audit state other than Y, including null or W, is stored as N.
			if(Constants.AUDIT_STATE_Y.equals(result.getAuditState())){
				enterpriseResult = enterpriseService.findEnterpriseById(userResult.getEnterpriseId());
				enterpriseUser.setAuditState(Constants.AUDIT_STATE_Y);
			}else{
				enterpriseUser.setAuditState(Constants.AUDIT_STATE_N);
			}
			enterpriseUserService.updateEnterpriseUser(enterpriseUser);
			jo.setSuccess(true);
			// On accept this is the enterprise looked up by the row's enterpriseId; on reject it
			// is the empty EnterpriseResult created above.
			jo.setData(enterpriseResult);
			model.addAttribute(jo);
		}
		return "";
	}
}
