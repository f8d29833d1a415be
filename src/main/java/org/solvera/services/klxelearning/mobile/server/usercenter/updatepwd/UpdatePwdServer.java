/*
 * Resets an account's password without a login, by checking an account name, the mobile phone
 * bound to that account and an SMS captcha. The login service resolves the account and its state,
 * and the base-user service supplies the phone number on record. The captcha service validates the
 * code sent to that phone. Only when all three checks pass does the account service write the new
 * password. Each failed check yields a ResultMessageBean with false and its own message.
 */
package org.solvera.services.klxelearning.mobile.server.usercenter.updatepwd;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.sms.captcha.service.ICaptchaService;
import org.solvera.components.userinfo.account.bean.AccountBean;
import org.solvera.components.userinfo.account.exception.AccountExistedException;
import org.solvera.components.userinfo.account.service.IAccountService;
import org.solvera.components.userinfo.baseuser.bean.BaseUserBean;
import org.solvera.components.userinfo.baseuser.service.IBaseUserService;
import org.solvera.components.userinfo.login.bean.LoginAuthBean;
import org.solvera.components.userinfo.login.service.IUserLoginService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.usercenter.updatepwd.UpdatePwdServer")
public class UpdatePwdServer extends DispatcherAbstractServiceImpl {

    @Autowired
    @Qualifier("org.solvera.components.userinfo.account.service.impl.AccountServiceImpl")
    private IAccountService accountService;

    @Autowired
    @Qualifier("org.solvera.components.userinfo.login.service.impl.UserLoginServiceImpl")
    private IUserLoginService userLoginService;

    @Autowired
    @Qualifier("org.solvera.components.userinfo.baseuser.service.impl.BaseUserServiceImpl")
    private IBaseUserService baseUserService;

    /**
     * This field is protected, and the subclass UpdatePwdServer_V_1_1_0 calls it directly for its
     * own captcha check.
     */
    @Autowired
    @Qualifier("org.solvera.components.sms.captcha.service.impl.CaptchaServiceImpl")
    protected ICaptchaService captchaService;

    @Override
    public String getServiceCode() {
        return "updatePwdByAccout";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        ResultMessageBean resultMessage = new ResultMessageBean(true,"成功");
        try {
            String mobilePhone = request.getParameter("mobilePhone");
            String accout = request.getParameter("accout");
            String password = request.getParameter("password");
            LoginAuthBean loginInfo = userLoginService.getLoginInfo(accout);
            // The account must exist and have accountState equal to 1. Any other state is reported
            // with the same account error as a missing account.
            if (PropertyUtil.objectNotEmpty(loginInfo) && loginInfo.getAccountState()==1) {//判断该账号是否存在且可用
                BaseUserBean baseUser = baseUserService.findBaseUserByAccountId(loginInfo.getAccountId());
                // This calls equals on the submitted mobilePhone, so the request must include that
                // parameter. A base user with no phone on record never matches.
                if (PropertyUtil.objectNotEmpty(baseUser) && mobilePhone.equals(baseUser.getMobilePhone())) {//判断该账号的手机号是否正确
                    // The captcha is checked only after the account and phone match. A wrong code
                    // returns at once with its own message instead of going through resultMessage.
                    if (!captchaService.updateValidateCaptcha(mobilePhone, null, request.getParameter("phoneCode"))) {//判断发往该手机号的验证码是否正确
                        return new ResultMessageBean(false, "验证码错误");
                    }
                    AccountBean account = new AccountBean();
                    account.setPassword(password);
                    account.setAccountId(loginInfo.getAccountId());
                    accountService.updateAccount(account);//更新密码
                }else{
                    resultMessage = new ResultMessageBean(false,"手机号错误");
                }
            }else{
                resultMessage = new ResultMessageBean(false,"账号错误");
            }
        }catch (AccountExistedException e){
            // The exception's message is not passed on here, unlike in ResetPwdServer, and a
            // generic failure is returned instead.
            resultMessage = new ResultMessageBean(false, "失败");
        }
        return resultMessage;
    }
}
