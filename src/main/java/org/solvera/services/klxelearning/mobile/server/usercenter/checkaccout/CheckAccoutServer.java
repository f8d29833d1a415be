/*
 * Looks up an account by the "account" parameter. When its login record exists with account state
 * 1, it returns that account's base user record, and otherwise it returns null.
 */
package org.solvera.services.klxelearning.mobile.server.usercenter.checkaccout;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.userinfo.baseuser.service.IBaseUserService;
import org.solvera.components.userinfo.login.bean.LoginAuthBean;
import org.solvera.components.userinfo.login.service.IUserLoginService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 验证账号是否存在
 *
 */
@Service("org.solvera.services.klxelearning.mobile.server.usercenter.checkaccout.CheckAccoutServer")
public class CheckAccoutServer extends DispatcherAbstractServiceImpl{
    @Autowired
    @Qualifier("org.solvera.components.userinfo.login.service.impl.UserLoginServiceImpl")
    private IUserLoginService userLoginService;
    @Autowired
    @Qualifier("org.solvera.components.userinfo.baseuser.service.impl.BaseUserServiceImpl")
    private IBaseUserService baseUserService;

    @Override
    public String getServiceCode() {
        // CheckAccoutServer_V_1_1_0 returns this same service code and differs only in its
        // version, 1_1_0.
        return "findAccoutExists";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        String account = request.getParameter("account");
        LoginAuthBean loginInfo = userLoginService.getLoginInfo(account);
        // The check needs both an existing login record and a state of exactly 1. Any other state
        // gives the same null as an unknown account, so the caller cannot tell the two apart.
        if(PropertyUtil.objectNotEmpty(loginInfo) && loginInfo.getAccountState() == 1){
            //说明该账号存在,且是激活状态
            return baseUserService.findBaseUserByAccountId(loginInfo.getAccountId());
        }
        return null;
    }
}
