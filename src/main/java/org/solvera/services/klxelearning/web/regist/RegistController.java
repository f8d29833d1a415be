/*
 * Handles open registration and password recovery; every handler returns an empty string and
 * reports its result through model attributes. Registration saves an account with state 1, and
 * helper endpoints report the configured registration ways and whether a phone number or login
 * name is taken. One recovery flow needs sendCaptchaAccount, verifyCaptchaAccount and
 * updatePwdByAccount in that order within one session, with the middle step storing the verified
 * account id under accountForRecover. The other flow, updateAccountPassword, checks a phone code
 * kept in the session under phoneCodeForRecover together with the image captcha under
 * _session_captcha_.
 */
package org.solvera.services.klxelearning.web.regist;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.solvera.components.sms.captcha.service.ICaptchaService;
import org.solvera.components.sms.send.service.ISendSms;
import org.solvera.components.userinfo.account.bean.AccountBean;
import org.solvera.components.userinfo.account.service.IAccountService;
import org.solvera.components.userinfo.accountlogin.bean.AccountLoginBean;
import org.solvera.components.userinfo.accountlogin.service.IAccountLoginService;
import org.solvera.components.userinfo.baseuser.bean.BaseUserBean;
import org.solvera.components.userinfo.baseuser.service.IBaseUserService;
import org.solvera.components.userinfo.baseuser.service.impl.BaseUserServiceImpl;
import org.solvera.components.userinfo.handler.IPasswordGenerator;
import org.solvera.components.userinfo.regist.service.IUserRegistService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.module.config.ConfigHolder;
import org.solvera.core.web.OperatingType;
import org.solvera.core.web.annotation.ModuleOperating;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller("org.solvera.solutions.propark.web.regist.RegistController")
@RequestMapping(value="/user/open/regist")
public class RegistController {

    public static final String PAGE_BASE_PATH = "register/";

    @Autowired
    @Qualifier("org.solvera.components.userinfo.regist.service.impl.UserRegistServiceImpl")
    private IUserRegistService registService;
    @Autowired
	@Qualifier("org.solvera.components.userinfo.baseuser.service.impl.BaseUserServiceImpl")
	private IBaseUserService baseUserService;
	@Autowired
	@Qualifier("org.solvera.components.userinfo.accountlogin.service.impl.AccountLoginServiceImpl")
	private IAccountLoginService accountLoginService;
	@Autowired
	@Qualifier("org.solvera.components.sms.send.service.impl.SendSmsManager")
	private ISendSms sendSms;
	@Autowired
	@Qualifier("org.solvera.components.sms.captcha.service.impl.CaptchaServiceImpl")
	private ICaptchaService captchaManager;
	@Autowired
	@Qualifier("org.solvera.components.userinfo.account.service.impl.AccountServiceImpl")
	private IAccountService accountService;

    @RequestMapping(value="/regist")
    @ModuleOperating(name="新增注册用户",type= OperatingType.Save)
	public String regist( AccountBean account, Model model,HttpServletRequest request,HttpServletResponse response) throws Exception{
		// State 1 is forced before saving, overriding any state bound from the request.
		account.setAccountState(1);
		AccountBean saveRegist = this.registService.saveRegist(account);
		// isSuccess is true when saveRegist returns a non-empty bean.
		model.addAttribute("isSuccess",PropertyUtil.objectNotEmpty(saveRegist));
		return "";
	}
	/**
	 *
	 * <p>Title: findeRegistWay</p>
	 * <p>Description: 配置获取注册方式 </p>
	 * @param model
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value="/findeRegistWay")
	@ModuleOperating(name="获取注册方式",type= OperatingType.Find)
	public String findeRegistWay(Model model, HttpServletRequest request, HttpServletResponse response) throws Exception{
		String value = (String) ConfigHolder.getConfigValue("org.solvera.services.klxelearning.componentsext.config", "account_way");
		List<String> registWay =new ArrayList<String>();
		// A null config value leaves the list empty, so the view gets an empty registWay list
		// rather than null.
		if(value!=null&&value!=""){
			// The escaped comma matches a literal comma; "a,b" gives ["a","b"], entries untrimmed.
			String[] regist = value.split("\\,");
			Collections.addAll(registWay,regist);
		}
		model.addAttribute("registWay", registWay);
		return "";
	}
	/**
	 *
	 * <p>Title: verifyphone</p>
	 * <p>Description: 根据手机号判断是否注册账号 </p>
	 * @param mobilePhone
	 * @param model
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/verifyphone")
	@ModuleOperating(name="校验手机号",type= OperatingType.Find)
	public String verifyphone(String mobilePhone,Model model,HttpServletRequest request,HttpServletResponse response) throws Exception{
		BaseUserBean userBean = this.baseUserService.findUserByMobilePhone(mobilePhone);
		// isRegist is true when any user is found for this mobile number.
		model.addAttribute("isRegist", userBean!=null);
		return "";

	}

	/**
	 *
	 * <p>Title: verifyIsAccount</p>
	 * <p>Description: 根据账号判断</p>
	 * @param longinAccount
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/verifyIsAccount")
	public String verifyIsAccount(String longinAccount,HttpServletRequest request,HttpServletResponse response,Model model) throws Exception{
		AccountLoginBean loginAccount = this.accountLoginService.findAccountByLoginAccount(longinAccount);
		// The sense is inverted: isSussess is true when no account has this login name, meaning
		// the name is still free.
		model.addAttribute("isSussess",loginAccount==null);
		return "";
	}

	/**
	 *
	 * <p>Title: verifyAccount</p>
	 * <p>Description: 根据账号判断是否绑定手机</p>
	 * @param longinAccount
	 * @param model
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value="/verifyAccount")
	@ModuleOperating(name="校验账号是否绑定手机",type= OperatingType.Find)
	public String verifyAccount(String longinAccount,Model model,HttpServletRequest request,HttpServletResponse response) throws Exception{
		String messager="";
		boolean isVerify =false;
		String mobilePhone="";
		AccountLoginBean loginAccount = this.accountLoginService.findAccountByLoginAccount(longinAccount);
		// All three attributes are always set: messager stays empty on success, and mobilePhone
		// stays empty on failure.
		if (loginAccount == null) {
			messager = "账号不存在";
		}else{
			BaseUserBean userInfo = this.baseUserService.findBaseUserByAccountId(loginAccount.getAccountId());
			if(userInfo != null && PropertyUtil.objectNotEmpty(userInfo.getMobilePhone())){
				isVerify=true;
				// Masks the middle four digits of each 3+4+4 digit run, so 13812345678 becomes
				// 138****5678; a number without such a run is shown unchanged.
				mobilePhone = userInfo.getMobilePhone().replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2");
			}else{
				messager = "账号未绑定手机";
			}
		}
		model.addAttribute("mobilePhone", mobilePhone);
		model.addAttribute("isVerify", isVerify);
		model.addAttribute("messager", messager);		
		return "";
	}
	/**
	 * 
	 * <p>Title: sendCaptchaAccount</p>
	 * <p>Description: 根据账号发送短信验证码</p>
	 * @param longinAccount
	 * @param model
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value="/sendCaptchaAccount")
	@ModuleOperating(name="校验账号是否绑定手机",type= OperatingType.Find)
	public String sendCaptchaAccount(String longinAccount,Model model,HttpServletRequest request,HttpServletResponse response) throws Exception{
		AccountLoginBean loginAccount = this.accountLoginService.findAccountByLoginAccount(longinAccount);
		// There are no null checks here, so an unknown login name or a missing user makes these
		// lookups throw NullPointerException.
		BaseUserBean userInfo = this.baseUserService.findBaseUserByAccountId(loginAccount.getAccountId());
		// "1" is the captcha type that verifyCaptchaAccount checks against; the send counts as
		// successful only when saveCaptcha returns 1.
		Integer saveCaptcha = this.sendSms.saveCaptcha(userInfo.getMobilePhone(), "1");
		model.addAttribute("isSuccess", saveCaptcha.intValue() == 1);
		return "";
	}
	/**
	 * 
	 * <p>Title: verifyCaptchaAccount</p>
	 * <p>Description: 校验验证码是否正确</p>
	 * @param longinAccount
	 * @param captcha
	 * @param model
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value="/verifyCaptchaAccount")
	@ModuleOperating(name="校验账号是否绑定手机",type= OperatingType.Find)
	public String verifyCaptchaAccount(String longinAccount,String captcha,Model model,HttpServletRequest request,HttpServletResponse response) throws Exception{
		AccountLoginBean loginAccount = this.accountLoginService.findAccountByLoginAccount(longinAccount);
		BaseUserBean userInfo = this.baseUserService.findBaseUserByAccountId(loginAccount.getAccountId());
		// Validates against the same phone number and type "1" that sendCaptchaAccount used.
		boolean updateValidateCaptcha = this.captchaManager.updateValidateCaptcha(userInfo.getMobilePhone(), "1", captcha);
		if(updateValidateCaptcha){
			//记下验证通过的账号，凭此修改密码
			request.getSession().setAttribute("accountForRecover", loginAccount.getAccountId());
		}
		model.addAttribute("isSuccess", updateValidateCaptcha);
		return "";
	}
	
	@RequestMapping(value = "/updatePwdByAccount")
	public String updatePwdByAccount(String password,String longinAccount,HttpServletRequest request,HttpServletResponse response,Model model) throws Exception{
		AccountLoginBean loginAccount = this.accountLoginService.findAccountByLoginAccount(longinAccount);
		int updateAccount = 0;
		//只能修改本会话中已通过短信验证码验证的账号，验证一次改一次
		if(loginAccount != null && loginAccount.getAccountId().equals(request.getSession().getAttribute("accountForRecover"))){
			// Removed before the update, so one verification allows exactly one password change
			// attempt, even if the update then fails.
			request.getSession().removeAttribute("accountForRecover");
			AccountBean account = new AccountBean();
			account.setPassword(password);
			account.setAccountId(loginAccount.getAccountId());
			// Only the password and id are set on the new bean; isSussess is true when
			// updateAccount returns a positive count.
			updateAccount = this.accountService.updateAccount(account);
		}
		model.addAttribute("isSussess",updateAccount>0);
		return "";
	}
	/**
	 * 
	 * <p>Title: updateAccountPassword</p>
	 * <p>Description: 更新用户密码</p>
	 * @param password
	 * @param phoneCode
	 * @param longinAccount
	 * @param verificationCode
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value="/updateAccountPassword")
	public String updateAccountPassword(String password,String phoneCode,String longinAccount,String verificationCode,HttpServletRequest request,HttpServletResponse response,Model model) throws Exception{
		HttpSession session = request.getSession();
		boolean isSuccess = false;
		String message = "";
		// Expected form is code_yyyy-MM-dd HH:mm, optionally followed by _mobile. A value with no
		// second part fails at codes[1], and an unparsable date makes parse throw.
		Object randomNum = session.getAttribute("phoneCodeForRecover");
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date = new Date();
		if(randomNum!=null&&phoneCode!=null&&phoneCode!=""){
			String[] codes = ((String)randomNum).split("_");
			if(codes[0].equals(phoneCode)){
				Date generateDate = dateFormat.parse(codes[1]);
				long time = date.getTime() - generateDate.getTime();
				// Integer minutes: 10 min 59 s gives 659000/1000/60 = 10, which is still valid.
				// Because the stamp is cut to the minute, a code can live up to about 11 minutes.
				if((time/1000/60)>10){
					message = "手机验证码过期";
				}else{
					String sessionCaptcha = (String)request.getSession().getAttribute("_session_captcha_");
					// The image captcha is compared case-insensitively; a null verificationCode
					// throws here.
					if(sessionCaptcha!=null&&sessionCaptcha!=""&&sessionCaptcha.toUpperCase().equals(verificationCode.toUpperCase())){
						if(PropertyUtil.objectNotEmpty(longinAccount)){
							// Codes without the third part can never pass, and a missing user for
							// the account makes getMobilePhone throw.
							AccountLoginBean loginAccount = this.accountLoginService.findAccountByLoginAccount(longinAccount);
							//手机验证码须是发往该账号手机的
							if(PropertyUtil.objectNotEmpty(loginAccount) && codes.length > 2
									&& codes[2].equals(this.baseUserService.findBaseUserByAccountId(loginAccount.getAccountId()).getMobilePhone())){
								AccountBean account = new AccountBean();
								IPasswordGenerator pwdGenerator = BaseUserServiceImpl.getPwdGenerator();
								String md5Password = pwdGenerator.encrypt(password);
								account.setPassword(password); // updateAccount stores the hash itself; md5Password would be hashed twice
								account.setAccountId(loginAccount.getAccountId());
								// isSuccess follows the update count, but the success message is
								// set whatever the count is.
								int updateAccount = this.accountService.updateAccount(account);
								isSuccess=updateAccount>0;
								message = "密码找回成功";
								// Blanking spends the phone code: an empty value splits into one
								// empty code, which no non-empty phoneCode equals.
								request.getSession().setAttribute("phoneCodeForRecover", "");
							}else{
								message = "登录账号验证失败";
							}
						}else{
							 message = "登录账号验证失败";
						}
						
						// The image captcha is spent once it has matched, whether or not the
						// account check passed.
						request.getSession().setAttribute("_session_captcha_", "");
					}else{
						message = "验证码错误";
					}
				}
			}else{
				message = "手机验证码错误";
				//猜错一次即作废，须重新获取
				session.removeAttribute("phoneCodeForRecover");
			}
		}
		model.addAttribute("isSuccess", isSuccess);
		model.addAttribute("message", message);
		return "";
	}
}
