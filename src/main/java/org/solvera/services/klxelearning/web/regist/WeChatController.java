/*
 * Portal endpoints for third-party sign-in. autoRegist saves an account for an AccessUser unless
 * its uid already exists, and it can enrol the new user in the classes listed in config.
 * verifyphone reports whether a mobile number is in use. autoRegist wraps its outcome in a
 * JsonObject whose success flag starts false and turns true only after the save and any enrolment
 * finish.
 */
package org.solvera.services.klxelearning.web.regist;

import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.solvera.components.applogin.bean.AccessUser;
import org.solvera.components.applogin.service.ILoginService;
import org.solvera.components.userinfo.accountlogin.service.IAccountLoginService;
import org.solvera.components.userinfo.baseuser.bean.BaseUserBean;
import org.solvera.components.userinfo.baseuser.service.IBaseUserService;
import org.solvera.components.userinfo.login.service.IUserLoginService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.module.config.ConfigHolder;
import org.solvera.core.web.json.JsonObject;
import org.solvera.core.web.validator.Valid;
import org.solvera.services.klxelearning.service.classmanage.IClassManageService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller("org.solvera.services.klxelearning.web.regist.WeChatController")
@RequestMapping(value="/portal/wechat")
public class WeChatController {
	
	/**
	 * Used only by autoRegist, to enrol a newly saved user in the configured classes.
	 */
	@Autowired
	@Qualifier("org.solvera.services.klxelearning.service.classmanage.impl.ClassManageServiceImpl")
	private	IClassManageService classManageService;
	@Autowired
	@Qualifier("org.solvera.components.applogin.service.impl.LoginServiceImpl")
	private ILoginService loginService;
	@Autowired
	@Qualifier("org.solvera.components.userinfo.baseuser.service.impl.BaseUserServiceImpl")
	private IBaseUserService baseUserService;
	@Autowired
	@Qualifier("org.solvera.components.userinfo.accountlogin.service.impl.AccountLoginServiceImpl")
	private IAccountLoginService accountLoginService;
	@Autowired
	@Qualifier("org.solvera.components.userinfo.login.service.impl.UserLoginServiceImpl")
	private IUserLoginService userLoginService;
	/**
	 * 
	 * <p>Title: autoRegist</p>
	 * <p>Description: 微信端自动注册用户 </p>
	 * @param accessUser
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value={"/autoRegist"})
	public String autoRegist(@Valid(throwException=false) AccessUser accessUser, HttpServletRequest request,
			HttpServletResponse response,Model model) throws Exception{
		JsonObject result = new JsonObject();
		result.setSuccess(false);
		try {
			// The submitted user is echoed back as data on both success and failure.
			result.setData(accessUser);
			// The uid is the identity key: an existing uid stops the flow with a message, and
			// success stays false.
			boolean isAccountExisted = this.loginService.getAccountExtService().isAccountExisted(accessUser.getUid());
			if(isAccountExisted){
				result.setMessage("该微信用户已存在");
			}else{
				this.loginService.getAccountExtService().save3rdAccount(accessUser);
				// Enrolment is opt-in for each request; only the parameter value "1" triggers it.
				String isRegisterAccount = request.getParameter("isRegisterAccount");
				if(PropertyUtil.objectNotEmpty(isRegisterAccount)&&"1".equals(isRegisterAccount)){
					String value = (String) ConfigHolder.getConfigValue("org.solvera.services.klxelearning.componentsext.config", "register_class_id");
					if(PropertyUtil.objectNotEmpty(value)){
						// Example: register_class_id "c1,c2" enrols the user in both classes. The
						// user id is looked up by uid after save3rdAccount, so the saved login
						// must already be resolvable.
						this.classManageService.addClassStuByStuId(Arrays.asList(value.split("\\,")), this.userLoginService.getLoginInfo(accessUser.getUid()).getUserId());
					}
				}
				result.setSuccess(true);
				
			}
		} catch (Exception e) {
			// Any exception is reported as the message with success still false, and nothing is
			// rethrown. This includes a failure in enrolment after the account was already saved.
			result.setMessage(e.getMessage());
		}
		// Added without a name, so Spring derives the attribute name from the JsonObject class.
		model.addAttribute(result);
		return"";
	}
	
	@RequestMapping(value="/verifyphone")
	public String verifyphone(String mobilePhone,Model model,HttpServletRequest request,HttpServletResponse response) throws Exception{
		BaseUserBean userBean = this.baseUserService.findUserByMobilePhone(mobilePhone);
		 // isRegist is true when a non-empty user bean is found for the number.
		 model.addAttribute("isRegist",PropertyUtil.objectNotEmpty(userBean));
	    return "";
	}
}
