/*
 * Registers an enterprise from bound form fields through IEnterpriseService.saveEnterprise and
 * reports the outcome as a JsonObject on the Model, returning an empty view name.
 */
package org.solvera.services.klxelearning.web.enterprise;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.enterprise.enterprise.extension.EnterpriseResult;
import org.solvera.components.enterprise.enterprise.service.IEnterpriseService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.web.json.JsonObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller("org.solvera.services.klxelearning.web.enterprise.EnterpriseWebController")
@RequestMapping("/portal/enterprise")
public class EnterpriseWebController {

	@Autowired
	@Qualifier("org.solvera.components.enterprise.enterprise.service.impl.EnterpriseServiceImpl")
	private IEnterpriseService enterpriseService;
	
	@RequestMapping("/saveEnterprise")
	public String saveEnterprise(HttpServletRequest request,Model model,EnterpriseResult enterpriseResult){
		IAuthenticatedUser authUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		JsonObject jo = new JsonObject();
		jo.setData("");
		// The session user becomes the enterprise's userId only when someone is logged in;
		// otherwise the save runs with whatever userId was bound from the request.
		if(authUser != null && PropertyUtil.objectNotEmpty(authUser.getEntityID())){
			enterpriseResult.setUserId(authUser.getEntityID());
		}
		try {
			enterpriseService.saveEnterprise(enterpriseResult);
		} catch (Exception e) {
			jo.setSuccess(false);
			jo.setMessage(PropertyUtil.objectNotEmpty(e.getMessage()) ? e.getMessage() : "注册失败!");
			e.printStackTrace();
		}
		// An empty message shows that no exception occurred, because the catch block always sets
		// one. On success the saved bean is returned as data.
		if(!PropertyUtil.objectNotEmpty(jo.getMessage())){
			jo.setSuccess(true);
			jo.setData(enterpriseResult);
			jo.setMessage("注册成功!");
		}
		model.addAttribute(jo);
		return "";
	}
}
