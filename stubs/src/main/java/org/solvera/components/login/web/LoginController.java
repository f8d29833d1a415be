// Stand-in for the Solvera platform login: checks a sign-in name and password, keeps the user in the session, runs the IPostHandlerAction beans.
package org.solvera.components.login.web;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;
import org.solvera.components.login.service.IPostHandlerAction;
import org.solvera.components.userinfo.baseuser.bean.BaseUserBean;
import org.solvera.components.userinfo.baseuser.service.IBaseUserService;
import org.solvera.components.userinfo.login.bean.LoginAuthBean;
import org.solvera.components.userinfo.login.service.IUserLoginService;
import org.solvera.core.web.json.JsonObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller("org.solvera.components.login.web.LoginController")
public class LoginController {

	public static final String LOGIN_PLUGIN_SESSION_NAME = "LOGIN_PLUGIN_SESSION_NAME";

	@Autowired
	@Qualifier("org.solvera.components.userinfo.login.service.impl.UserLoginServiceImpl")
	private IUserLoginService userLoginService;

	@Autowired
	@Qualifier("org.solvera.components.userinfo.baseuser.service.impl.BaseUserServiceImpl")
	private IBaseUserService baseUserService;

	@Autowired(required = false)
	private List<IPostHandlerAction> postHandlerActions;

	@RequestMapping(value = "/login", method = RequestMethod.POST)
	public String login(String account, String password, HttpServletRequest request, HttpServletResponse response,
			Model model) {
		JsonObject result = new JsonObject();
		LoginAuthBean auth = userLoginService.loginAuth(account, password);
		if (auth == null) {
			result.setMessage("账号或密码错误");
		} else {
			BaseUserBean baseUser = baseUserService.findBaseUserById(auth.getUserId());
			AuthenticatedUserImpl user = new AuthenticatedUserImpl();
			user.setEntityID(baseUser.getUserId());
			user.setUserName(baseUser.getUserName());
			user.setName(baseUser.getName());
			user.setNickName(baseUser.getNickName());
			user.setPassword(password);
			user.getExtendAccountInfo().put("accountId", baseUser.getAccountId());
			user.getExtendAccountInfo().put("headPhoto", baseUser.getHeadPhoto());
			request.getSession().setAttribute(LOGIN_PLUGIN_SESSION_NAME, user);
			if (postHandlerActions != null) {
				for (IPostHandlerAction action : postHandlerActions) {
					action.loginPostHandler(request, response);
				}
			}
			result.setSuccess(true);
			result.setData(user);
		}
		model.addAttribute(result);
		return "";
	}

	@RequestMapping("/logout")
	public String logout(HttpServletRequest request, Model model) {
		request.getSession().invalidate();
		JsonObject result = new JsonObject();
		result.setSuccess(true);
		model.addAttribute(result);
		return "";
	}
}
