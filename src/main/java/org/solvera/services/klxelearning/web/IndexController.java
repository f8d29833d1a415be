/*
 * Handles the portal's entry routes: the index route renders index.ftl through GoTo, and the
 * current-user route reports on the model whether the session holds an authenticated user.
 */
package org.solvera.services.klxelearning.web;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.core.web.GoTo;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller("org.solvera.solutions.propark.web.IndexController")
@RequestMapping(value = "/portal")
public class IndexController {
	
	@RequestMapping("/index")
	public String main() {
		return new GoTo(this).sendPage("index.ftl");
	}
	
	@RequestMapping(value="/indexPvNumber")
	public String indexPvNumber(String clientType,HttpServletRequest request,Model model){
		return "";
	}
	
	@RequestMapping("/open/getCurrentUser")
	public String getCurrentUser(HttpServletRequest request,Model model){
		IAuthenticatedUser user = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		Map<String, Object> map = new HashMap<String, Object>();
		// The flag starts false and is replaced with true, together with the user, only when the
		// session attribute is non-null.
		map.put("isLogin", false);
		if(user != null){
			map.put("isLogin", true);
			map.put("user",user);
		}
		// The map is added without a name, so Spring derives the attribute name hashMap from the
		// value's type.
		model.addAttribute(map);
		return "";
	}
}
