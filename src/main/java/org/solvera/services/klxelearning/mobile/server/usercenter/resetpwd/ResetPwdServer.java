/*
 * Changes the logged-in portal user's password after checking the submitted old password against
 * the one held by the session user. On a match, it writes the new password to the account store
 * through the account service. It then updates the session copy and rebuilds the session user, so
 * later requests in this session carry the new value. Every outcome is a ResultMessageBean with a
 * success flag and a message. An AccountExistedException from the update becomes a failure that
 * carries the exception's message.
 */
package org.solvera.services.klxelearning.mobile.server.usercenter.resetpwd;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;
import org.solvera.components.userinfo.account.bean.AccountBean;
import org.solvera.components.userinfo.account.exception.AccountExistedException;
import org.solvera.components.userinfo.account.service.IAccountService;
import org.solvera.components.userinfo.login.service.IUserLoginService;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.usercenter.resetpwd.ResetPwdServer")
public class ResetPwdServer extends DispatcherAbstractServiceImpl {

    @Autowired
    @Qualifier("org.solvera.components.userinfo.account.service.impl.AccountServiceImpl")
    private IAccountService accountService;

    @Autowired
    @Qualifier("org.solvera.components.userinfo.login.service.impl.UserLoginServiceImpl")
    private IUserLoginService userLoginService;

    @Override
    public String getServiceCode() {
        return "resetPwd";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        ResultMessageBean resultMessage = new ResultMessageBean(true,"成功");
        try {
            AuthenticatedUserImpl currentUser = PortalUserHolder.getCurrentUser(request);
            String newPassword = request.getParameter("newPassword");
            String oldPassword = request.getParameter("oldPassword");
            // This is a plain string equality check against the session user's stored password.
            // The session user must exist, and a missing oldPassword parameter (null) simply fails
            // the match.
            if (currentUser.getPassword().equals(oldPassword)) {//判断原密码是否正确
                Map<String, Object> extendAccountInfo = (Map<String, Object>) currentUser.getExtendAccountInfo();
                AccountBean account = new AccountBean();
                account.setPassword(newPassword);
                // The account ID comes from the extended account info map under the key accountId.
                // Only the password and the ID are set on the bean handed to updateAccount.
                account.setAccountId((String) extendAccountInfo.get("accountId"));
                accountService.updateAccount(account);//更新密码
                // The session copy changes only after updateAccount returns, so an exception from
                // the update leaves the session password as it was.
                currentUser.setPassword(newPassword);//更新session里面的密码
                PortalUserHolder.rebuildCurrentUser(request, currentUser);
            } else {
                resultMessage = new ResultMessageBean(false,"原密码错误");
            }
        }catch (AccountExistedException e){
            resultMessage = new ResultMessageBean(false, e.getMessage());
        }
        return resultMessage;
    }
}
