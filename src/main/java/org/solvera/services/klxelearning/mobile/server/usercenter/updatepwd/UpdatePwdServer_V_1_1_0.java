/*
 * Adds an administrator path to the account-based password reset. When the role parameter equals
 * admin, it looks the account up among security-workbench users. It then checks the bound phone, a
 * non-empty new password and an SMS captcha before saving the user record with the new password.
 * Any other role, or no role, falls through to the parent's reset. The class keeps the parent's
 * service code and differs only in the version string.
 */
package org.solvera.services.klxelearning.mobile.server.usercenter.updatepwd;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.securityworkbench.bean.CustomSwbUserException;
import org.solvera.components.securityworkbench.bean.SwbUserEntity;
import org.solvera.components.securityworkbench.bean.SwbUserQuery;
import org.solvera.components.securityworkbench.service.ISwbUserService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.usercenter.updatepwd.UpdatePwdServer_V_1_1_0")
public class UpdatePwdServer_V_1_1_0 extends UpdatePwdServer {

    private static final String ROLE_ADMIN = "admin";

    @Autowired
    @Qualifier("org.solvera.components.securityworkbench.service.impl.SwbUserServiceImpl")
    private ISwbUserService swbUserService;

    @Override
    public String getServiceCode() {
        return "updatePwdByAccout";
    }

    @Override
    public String getVersion() {
        return "1_1_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        String role = request.getParameter("role");
        if (PropertyUtil.objectNotEmpty(role) && ROLE_ADMIN.equals(role)) {
            String mobilePhone = request.getParameter("mobilePhone");
            String accout = request.getParameter("accout");
            String password = request.getParameter("password");
            SwbUserQuery swbUserQuery = new SwbUserQuery();
            swbUserQuery.setQueryUserName(accout);
            // The query is by user name. A null or empty list means no such account; otherwise
            // only the first match is used.
            List<SwbUserEntity> list = swbUserService.findAllList(swbUserQuery);
            if (!PropertyUtil.objectNotEmpty(list)) {
                return new ResultMessageBean(false, "账号错误");
            }
            SwbUserEntity swb = list.get(0);
            // The checks run in a fixed order: phone bound, phone matches, password present, then
            // captcha. The first failing check decides the message, and the captcha service is
            // called only once the others pass.
            if (!PropertyUtil.objectNotEmpty(swb.getMobilePhone())) {
                return new ResultMessageBean(false, "账号未绑定手机号");
            }
            if (!swb.getMobilePhone().equals(mobilePhone)) {
                return new ResultMessageBean(false, "手机号错误");
            }
            if (!PropertyUtil.objectNotEmpty(password)) {
                return new ResultMessageBean(false, "密码不能为空");
            }
            if (!captchaService.updateValidateCaptcha(mobilePhone, null, request.getParameter("phoneCode"))) {
                return new ResultMessageBean(false, "验证码错误");
            }
            // A CustomSwbUserException from the update is printed and becomes the generic failure
            // below. Other runtime exceptions are not caught in this block.
            try {
                swb.setPassword(password);
                swbUserService.updateSwbUser(swb);
                return new ResultMessageBean(true, "成功");
            } catch(CustomSwbUserException e) {
                e.printStackTrace();
            }
            return new ResultMessageBean(false, "失败");
        }
        return super.doProcess(request);
    }

}
