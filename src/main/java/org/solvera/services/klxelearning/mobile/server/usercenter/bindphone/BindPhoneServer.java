/*
 * Binds or changes the logged-in user's mobile number after checking an SMS code. doProcess reads
 * the phoneCode and mobilePhone parameters and compares the code with the one held in the session
 * under "phoneCodeForRecover". It then checks the code's age, confirms the number is not bound to
 * another user and validates the code for that number through the captcha service. Only then does
 * it write the number to the current user's base record. Each outcome, thrown exceptions included,
 * comes back as a ResultMessageBean. The session code is removed after a wrong guess or a
 * successful bind.
 */
package org.solvera.services.klxelearning.mobile.server.usercenter.bindphone;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;
import org.solvera.components.sms.captcha.service.ICaptchaService;
import org.solvera.components.userinfo.account.service.IAccountService;
import org.solvera.components.userinfo.baseuser.bean.BaseUserBean;
import org.solvera.components.userinfo.baseuser.service.IBaseUserService;
import org.solvera.components.userinfo.login.service.IUserLoginService;
import org.solvera.components.utils.DateUtils;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 绑定/修改手机
 *
 */
@Service("org.solvera.services.klxelearning.mobile.server.usercenter.bindphone.BindPhoneServer")
public class BindPhoneServer extends DispatcherAbstractServiceImpl{
    @Autowired
    @Qualifier("org.solvera.components.userinfo.account.service.impl.AccountServiceImpl")
    private IAccountService accountService;

    @Autowired
    @Qualifier("org.solvera.components.userinfo.login.service.impl.UserLoginServiceImpl")
    private IUserLoginService userLoginService;

    @Autowired
    @Qualifier("org.solvera.components.userinfo.baseuser.service.impl.BaseUserServiceImpl")
    private IBaseUserService baseUserService;

    @Autowired
    @Qualifier("org.solvera.components.sms.captcha.service.impl.CaptchaServiceImpl")
    private ICaptchaService captchaService;

    @Override
    public String getServiceCode() {
        return "bindPhone";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        // Starts as success, and each failing branch below replaces it, so reaching the end
        // unreplaced means the number was saved.
        ResultMessageBean resultMessage = new ResultMessageBean(true,"成功");
        try {
            String phoneCode = request.getParameter("phoneCode");
            String mobilePhone = request.getParameter("mobilePhone");
            //从session中取验证码
            String randomNum = (String) request.getSession().getAttribute("phoneCodeForRecover");
            // All three values must be present. A session code that was never requested or was
            // already removed gives 数据缺失 and leaves the session as it is.
            if(!PropertyUtil.objectNotEmpty(phoneCode)
                    || !PropertyUtil.objectNotEmpty(randomNum)
                    || !PropertyUtil.objectNotEmpty(mobilePhone)){
                resultMessage = new ResultMessageBean(false,"数据缺失");
                return resultMessage;
            }
            // The session value is the code and its send time joined by "_". Index 0 is compared
            // with the submitted code, and index 1 is parsed as the time. A value with no "_"
            // throws when index 1 is read and ends in the catch below.
            String[] codeOrTime = randomNum.split("_");
            if(phoneCode.equals(codeOrTime[0])){
                //判断时间间隔是否合理
                Long times = System.currentTimeMillis() - DateUtils.parseDateFromString(codeOrTime[1],"yyyy-MM-dd HH:mm").getTime();
                // The stored time has minute precision and the division truncates, so 10 min 59 s
                // gives 10 and is accepted, while 11 min gives 11 and is expired. An expired code
                // stays in the session.
                if(times / 1000 / 60 > 10){
                    resultMessage = new ResultMessageBean(false,"验证码过期");
                }else{
                    //先验证该手机号是否存在,如果存在,且是别人的账号下,报错
                    BaseUserBean userBean = baseUserService.findUserByMobilePhone(mobilePhone);
                    AuthenticatedUserImpl currentUser = PortalUserHolder.getCurrentUser(request);
                    // A number already held by the current user passes, so re-binding one's own
                    // number is allowed. Only another user's ownership blocks it.
                    if(PropertyUtil.objectNotEmpty(userBean) && !userBean.getUserId().equals(currentUser.getEntityID())){
                        resultMessage = new ResultMessageBean(false,"手机号已经绑定了其他账号");
                    }else if(!captchaService.updateValidateCaptcha(mobilePhone, null, phoneCode)){
                        //验证码须是发往该手机号的
                        resultMessage = new ResultMessageBean(false,"验证码错误");
                    }else{
                        // The update bean carries only the user id and the new number.
                        BaseUserBean baseUser = new BaseUserBean();
                        baseUser.setUserId(currentUser.getEntityID());
                        baseUser.setMobilePhone(mobilePhone);
                        baseUserService.updateBaseUser(baseUser);
                        //验证码用过即失效
                        request.getSession().removeAttribute("phoneCodeForRecover");
                    }
                }
            }else{
                resultMessage = new ResultMessageBean(false,"验证码错误");
                //猜错一次即作废，须重新获取
                request.getSession().removeAttribute("phoneCodeForRecover");
            }
        }catch (Exception e){
            // Any exception from the steps above is reported with the same message as missing
            // input.
            resultMessage = new ResultMessageBean(false,"数据缺失");
        }
        return resultMessage;

    }
}
