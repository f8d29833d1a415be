/*
 * Maps a request key to a path configured in the redirectWithAuth entry of the componentsext
 * config and returns that path as the view name. The entry holds key@@path pairs separated by
 * semicolons. Both handlers scan it the same way: the first match wins, and an empty string comes
 * back when the entry is blank or no key matches.
 */
package org.solvera.services.klxelearning.web.redirect;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.solvera.core.module.config.ConfigHolder;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller("org.solvera.services.klxelearning.web.redirect.RedirectController")
public class RedirectController {
	
	/**
	 * 
	 * <p>Title: redirectWithAuth</p>
	 * <p>Description: 获取配置的重定向地址 </p>
	 * @param reqKey
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/redirectWithAuth")
	public String redirectWithAuth(@RequestParam(value = "reqKey",required=true) String reqKey,HttpServletRequest request,HttpServletResponse response,Model model) throws Exception{
		//reqKey@@redirectPath;reqKey@@redirectPath
		String authPathArr = (String)ConfigHolder.getConfigValue("org.solvera.services.klxelearning.componentsext.config","redirectWithAuth");
		if(authPathArr == null || "".equals(authPathArr.trim())){return("");}
		// Entries are not trimmed, so "a@@/x; b@@/y" yields the key " b" with a leading space,
		// which reqKey "b" does not equal.
		String[] authPaths = authPathArr.split(";");
		for(String authPath : authPaths){
			String key = authPath.split("@@")[0];
			// An entry without @@ has no index 1, so the request fails with
			// ArrayIndexOutOfBoundsException.
			String path = authPath.split("@@")[1];
			// Example: with "a@@/x;b@@/y" and reqKey b, the first entry fails this test and "/y"
			// is returned.
			if(reqKey.equals(key)){
				return(path);
			}
		}
		return("");
	}
	
	@RequestMapping("/redirectOutAuth")
	public String redirectOutAuth(@RequestParam("reqKey") String reqKey,HttpServletRequest request,HttpServletResponse response,Model model) throws Exception{
		// Reads the same redirectWithAuth entry as the handler above, so both endpoints resolve a
		// reqKey to the same path.
		String outAuthPathArr = (String)ConfigHolder.getConfigValue("org.solvera.services.klxelearning.componentsext.config","redirectWithAuth");
		if(outAuthPathArr == null || "".equals(outAuthPathArr.trim())){return("");}
		String[] outAuthPaths = outAuthPathArr.split(";");
		for(String outAuthPath : outAuthPaths){
			String key = outAuthPath.split("@@")[0];
			String path = outAuthPath.split("@@")[1];
			if(reqKey.equals(key)){
				return(path);
			}
		}
		return("");
	}
}
