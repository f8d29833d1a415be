/*
 * Sends SMS verification codes and checks them, with the code going either to a phone number
 * supplied in the request or to the phone stored for a login account. Both send handlers follow
 * the same path: validate the session key, generate a code, store it in the session, then queue
 * the SMS. The check handler reads that same session attribute, so a send must come before a check
 * in the same HTTP session. The attribute holds "code_yyyy-MM-dd HH:mm_phone", and each new send
 * overwrites the previous value. Every handler reports its outcome only through the model
 * attributes isSuccess and message.
 */
package org.solvera.services.klxelearning.web.sms;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.solvera.components.sms.send.service.ISendSms;
import org.solvera.components.userinfo.accountlogin.bean.AccountLoginBean;
import org.solvera.components.userinfo.accountlogin.service.IAccountLoginService;
import org.solvera.components.userinfo.baseuser.bean.BaseUserBean;
import org.solvera.components.userinfo.baseuser.service.IBaseUserService;
import org.solvera.components.utils.DateUtils;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.module.config.ConfigHolder;
import org.solvera.core.safetykey.service.ISafetyKeyInHttpSession;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller("org.solvera.services.klxelearning.web.sms.SentMessageController")
@RequestMapping("/portal/sentMessage")
public class SentMessageController {
	
	/**
	 * Generates the code for a phone and type and queues the message; a generated value of "-1"
	 * means no code was produced, and nothing is stored or sent.
	 */
	@Autowired
	@Qualifier("org.solvera.components.sms.send.service.impl.SendSmsManager")
	private ISendSms sendSms;
	
	/**
	 * Checks the bskeyid sent by the client against the key held in the current HTTP session.
	 */
	@Autowired
	@Qualifier("org.solvera.core.safetykey.service.impl.SafetyKeyInHttpSessionImpl")
	private ISafetyKeyInHttpSession safetyKeyInHttpSession;
	
	@Autowired
	@Qualifier("org.solvera.components.userinfo.accountlogin.service.impl.AccountLoginServiceImpl")
	private IAccountLoginService accountLoginService;
	
	@Autowired
	@Qualifier("org.solvera.components.userinfo.baseuser.service.impl.BaseUserServiceImpl")
	private IBaseUserService baseUserService;
	
	/**
	 * 
	 * <p>Title: sendPhoneCaptcha</p>
	 * <p>Description:短信发送</p>
	 * @param mobilePhone
	 * @param type 短信类型（e.g，注册，重置密码）
	 * @param bskeyid
	 * @param model
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/sendPhoneCaptcha")
	public String sendPhoneCaptcha(String mobilePhone,String type, String bskeyid, Model model,HttpServletRequest request, HttpServletResponse response) throws Exception{
		// These stay false and empty unless a branch below changes them, so a "-1" code or a
		// failed send returns isSuccess=false with an empty message.
		boolean isSuccess = false;
		String message = "";
		if(PropertyUtil.objectNotEmpty(mobilePhone)){
			// The key is checked only after the phone is known to be non-empty; an invalid or
			// expired key writes nothing to the session.
			if(!safetyKeyInHttpSession.validateKey(request.getSession(),bskeyid))
			{
				message = "非法调用或已超期，请重试";
			}else
			{
				//生成验证码
				String captcha = sendSms.generateCaptcha(mobilePhone,type);
				//生成时间
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				// Stored to the minute, so seconds are dropped; a code sent at 10:00:59 is
				// recorded as 10:00, and its expiry check counts from 10:00.
				String dateStr = dateFormat.format(new Date());		
				//生成一定的手机验证码
				if (!captcha.equals("-1")) {
					//存储在session 便于短信验证码页面对比验证码（连同接收的手机号）
					request.getSession().setAttribute("phoneCodeForRecover", captcha + "_" + dateStr + "_" + mobilePhone);
					// The map keys "code" and "product" are the parameters handed to the SMS send
					// for this type.
					Map<String, Object> paraMap = new HashMap<String, Object>();
					// The product name comes from configuration, not from the request, so every
					// message of every type carries the same value.
					String productName = (String) ConfigHolder.getConfigValue(
							"org.solvera.components.sms.send.service.impl","product_name");
					//paraMap的参数要根据具体短信类型确定
					paraMap.put("code", captcha);
					paraMap.put("product", productName);
					//短信发送
					isSuccess = sendSms.addSMS(mobilePhone,type,paraMap);
				}
			}
		}else{
			// An empty phone number skips the key check entirely and no code is generated.
			message = "手机号获取失败";
		}

		// The model attributes are the only result; the returned view name is empty.
		model.addAttribute("isSuccess", isSuccess);
        model.addAttribute("message",message);
		return "";
	}

	/**
	 * 
	 * <p>
	 * Title: sendCaptchaAccount
	 * </p>
	 * <p>
	 * Description:手机验证码对比验证码对比
	 * </p>
	 * 
	 * @param mobilePhone
	 * @param phoneCode
	 * @param model
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/checkPhoneCaptcha")
	public String sendCaptchaAccount(String mobilePhone, String phoneCode,
			Model model, HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		boolean isSuccess = false;
		// Stays the result when any input is missing, so missing and wrong input are reported the
		// same way.
		String message = "验证码错误";
		// 从session取出发送验证码和发送时间
		String randomNum = (String) request.getSession().getAttribute(
				"phoneCodeForRecover");

		// If the user never requested a code in this session, randomNum is empty and this branch
		// is skipped without touching the session.
		if (PropertyUtil.objectNotEmpty(phoneCode)
				&& PropertyUtil.objectNotEmpty(randomNum)
				&& PropertyUtil.objectNotEmpty(mobilePhone)) {
			// Expected to yield [code, time, phone]; the date part has a space and colons but no
			// underscore, so a code and phone without underscores give exactly three parts, and
			// the length check guards the reads of index 1 and 2.
			String[] codeOrTime = randomNum.split("_");
			// 验证码须是发往该手机号的
			if (phoneCode.equals(codeOrTime[0]) && codeOrTime.length > 2 && mobilePhone.equals(codeOrTime[2])) {
				// 验证码一致 验证码是否过期，10分钟
				Long times = System.currentTimeMillis()
						- DateUtils.parseDateFromString(codeOrTime[1], "yyyy-MM-dd HH:mm").getTime();
				// Integer division truncates to whole minutes, so only 11 or more minutes counts
				// as expired; stored 10:00, checked at 10:10:50 gives 10 minutes and still passes.
				if (times / 1000 / 60 > 10) {
					message = "验证码过期";
				} else {
					// The session attribute is left in place on success, so later checks in the
					// same session still see the same code until it expires or is overwritten.
					isSuccess = true;
					message = "验证码正确";
				}
			} else {
				// A wrong code or a different phone number removes the stored code, so the user
				// must request a new one before checking again.
				message = "验证码错误";
				// 猜错一次即作废，须重新获取
				request.getSession().removeAttribute("phoneCodeForRecover");
			}
		} else {
			// Missing input leaves the stored code untouched, unlike a wrong code.
			message = "验证码错误";
		}

		// The same two attributes are set on every path.
		model.addAttribute("isSuccess", isSuccess);
		model.addAttribute("message", message);
		return "";
	}
	
	/**
	 * 
	 * <p>Title: sendPhoneCaptchaByAccount</p>
	 * <p>Description:通过登录账号发送短信</p>
	 * @param longinAccount
	 * @param type
	 * @param bskeyid
	 * @param model
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/sendPhoneCaptchaByAccount")
	public String sendPhoneCaptchaByAccount(String longinAccount,String type, String bskeyid, Model model,HttpServletRequest request, HttpServletResponse response) throws Exception{
		// mobilePhone stays empty unless both the account lookup and the user lookup return a
		// record.
		boolean isSuccess = false;
		String message = "";
		String mobilePhone = "";
		//通过登录账号查找账号信息
		AccountLoginBean loginAccount = accountLoginService.findAccountByLoginAccount(longinAccount);
		if(PropertyUtil.objectNotEmpty(longinAccount) && PropertyUtil.objectNotEmpty(loginAccount)){
			//通过账号id查找用户信息
			BaseUserBean userInfo = baseUserService.findBaseUserByAccountId(loginAccount.getAccountId());
			// A user record with no phone leaves mobilePhone as whatever the record holds, and the
			// emptiness check below treats that as failure.
			if(PropertyUtil.objectNotEmpty(userInfo)){
				mobilePhone = userInfo.getMobilePhone();
			}
		}
		// From here on the flow matches sendPhoneCaptcha, but the phone is the one on file, so a
		// later checkPhoneCaptcha call must send that stored number, not one typed by the user.
		if(PropertyUtil.objectNotEmpty(mobilePhone)){
			if(!safetyKeyInHttpSession.validateKey(request.getSession(),bskeyid))
			{
				// Reached only when a phone was found, so an unknown account is reported as a
				// phone lookup failure rather than a key failure.
				message = "非法调用或已超期，请重试";
			}else
			{
				//生成验证码
				String captcha = sendSms.generateCaptcha(mobilePhone,type);
				//生成时间
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				// Minute precision here feeds the same ten-minute check as sendPhoneCaptcha.
				String dateStr = dateFormat.format(new Date());
					
				//生成一定的手机验证码
				if (!captcha.equals("-1")) {
					//存储在session 便于短信验证码页面对比验证码（连同接收的手机号）
					request.getSession().setAttribute("phoneCodeForRecover", captcha + "_" + dateStr + "_" + mobilePhone);
					// The parameters are the same as in sendPhoneCaptcha: the generated code and
					// the configured product name.
					Map<String, Object> paraMap = new HashMap<String, Object>();
					String productName = (String) ConfigHolder.getConfigValue(
							"org.solvera.components.sms.send.service.impl","product_name");
					//paraMap的参数要根据具体短信类型确定
					paraMap.put("code", captcha);
					paraMap.put("product", productName);
					//短信发送
					isSuccess = sendSms.addSMS(mobilePhone,type,paraMap);
				}
			}
		}else{
			// Covers an empty account, an unknown account, a missing user record and an empty
			// phone on the record alike.
			message = "手机号获取失败";
		}

		model.addAttribute("isSuccess", isSuccess);
        model.addAttribute("message",message);
		return "";
	}
}
