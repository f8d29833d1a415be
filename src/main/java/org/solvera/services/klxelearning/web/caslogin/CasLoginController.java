/*
 * Completes a certificate-based single sign-on. The GET handler checks tokenId, random and the
 * configured verify URL, points the SDK at that URL, then fetches the certificate user's
 * attributes with the token and random. On success it copies uid, cn, the ORG_CODE and
 * LEGAL_PERSON extension values and the raw attribute map into request attributes and forwards to
 * casautoLogin.jsp. Every failure forwards to error.jsp with errorMessage set. When the
 * certificate's uniqueid matches a local base user, the two injected services also mark the
 * session and supply that user's login id.
 */
package org.solvera.services.klxelearning.web.caslogin;

import cn.org.bjca.uams.rest.spi.BjcaRestSdk;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.solvera.components.userinfo.account.bean.AccountBean;
import org.solvera.components.userinfo.account.service.IAccountService;
import org.solvera.components.userinfo.baseuser.bean.BaseUserBean;
import org.solvera.components.userinfo.baseuser.service.IBaseUserService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.module.config.ConfigHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * 一证通单点登录跳转方法
 * 
 */
@RequestMapping(value = "/portal/caslogin")
@Controller("org.solvera.services.klxelearning.web.caslogin.CasLoginController")
public class CasLoginController {
	@Autowired
	@Qualifier("org.solvera.components.userinfo.baseuser.service.impl.BaseUserServiceImpl")
	private IBaseUserService baseUserService;
	
	@Autowired
	@Qualifier("org.solvera.components.userinfo.account.service.impl.AccountServiceImpl")
	private IAccountService accountService;
	
	
	@RequestMapping(value="/singleLoginCheck", method = RequestMethod.GET)
	public String singleLoginCheck(HttpServletRequest request,
			HttpServletResponse response,Model model) throws ServletException, IOException {
		String tokenId = request.getParameter("tokenId");
		// This is set before any validation, so the token reaches whichever page is chosen,
		// error.jsp included.
		request.setAttribute("tokenId", tokenId);
		String random = request.getParameter("random");
		//获取配置文件中配置的信息
		String amUrl=(String) ConfigHolder.getConfigValue("org.solvera.services.klxelearning.componentsext.config", "caslogin_verify_url");
		// Null and empty are treated alike for all three inputs, and each gets the same message.
		if (tokenId == null || "".equals(tokenId)) {
			request.setAttribute("errorMessage", "请求参数错误！");
			return "/error.jsp";
		}
		if (random == null || "".equals(random)) {
			request.setAttribute("errorMessage", "请求参数错误！");
			return "/error.jsp";
		}
		if (amUrl == null || "".equals(amUrl)) {
			request.setAttribute("errorMessage", "请求参数错误！");
			return "/error.jsp";
		}
		// 设置一证通认证服务地址
		Map urlMap = BjcaRestSdk.getInstance().setServerUrl(amUrl);
		if (urlMap == null || urlMap.size()<= 0) {
			request.setAttribute("errorMessage", "设置一证通认证服务地址异常！");
			return "/error.jsp";
		}
		// The SDK reports through a status map; "0" is the only value treated as success, and any
		// other value sends its message to error.jsp.
		String url_status=urlMap.get("status").toString();
		System.out.println("status=="+url_status);
		if ("0".equals(url_status)) {
			// 获取证书用户信息
			Map re_map = BjcaRestSdk.getInstance().getAllUserAttributes(tokenId, random);
			if (re_map != null && re_map.size() > 0) {
				// 返回状态码
				String status = re_map.get("status").toString();
				if ("0".equals(status)) {
					String uid = re_map.get("uid") == null ? "" : re_map.get("uid").toString();
					String cn = re_map.get("cn") == null ? "" : re_map.get("cn").toString();
					// A missing extproperties entry becomes an empty map, so orgCode and
					// legalPerson are then null instead of the lookups failing.
					Map extMap = re_map.get("extproperties") == null ? new  HashMap() :(Map) re_map.get("extproperties");
					String orgCode = (String)extMap.get("ORG_CODE");
					String legalPerson = (String)extMap.get("LEGAL_PERSON");
					String userIdcode = re_map.get("uniqueid").toString();
					if (PropertyUtil.objectNotEmpty(userIdcode)) {
						BaseUserBean userBean = baseUserService.findBaseUserByUserIdCode(userIdcode);
						// The session id is stored under key_3rd_validation_session only when a
						// local base user with this ID code exists.
						if (PropertyUtil.objectNotEmpty(userBean)) {
							//存入session
							request.getSession().setAttribute("key_3rd_validation_session", request.getSession().getId());
							AccountBean accountBean = accountService.findAccountById(userBean.getAccountId());
							if(PropertyUtil.objectNotEmpty(accountBean.getAccountLoginList())){
								// Only the first entry of the account's login list is passed on,
								// so the result depends on the order in which the account service
								// returns the entries.
								String loginId = accountBean.getAccountLoginList().get(0).getAccountLoginId();
								request.setAttribute("loginId",loginId);
							}
						}
					}
					// These attributes are set whether or not a local user matched; only loginId
					// is absent when none did.
					request.setAttribute("uid", uid);
					request.setAttribute("cn", cn);
					request.setAttribute("orgCode", orgCode);
					request.setAttribute("legalPerson", legalPerson);
					request.setAttribute("re_map", re_map);
					return "/casautoLogin.jsp";
				}else{
					request.setAttribute("errorMessage", "获取证书用户信息错误！<br />错误代码>>" + status);
					return "/error.jsp";
				}
			}
			request.setAttribute("errorMessage", "获取证书用户信息异常！");
			return "/error.jsp";
		}else{
			String message = urlMap.get("message").toString();
			request.setAttribute("errorMessage", "设置一证通认证服务地址错误！<br />错误代码>>" + message);
			return "/error.jsp";
		}
	}
}
