/*
 * Version "1_1_0" of the "wxUnBind" service, which unbinds either a portal user or a security
 * workbench user. The portal user is checked first, so when both are present only the portal
 * account's way "5" logins are deleted, the same way the "1_0_0" handler does it. Otherwise the
 * workbench user's union id and open id are cleared and saved. With neither user present, the
 * caller is told to log in first.
 */
package org.solvera.services.klxelearning.mobile.server.wechat.unbind;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;
import org.solvera.components.securityworkbench.bean.CustomSwbUserException;
import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.bean.SwbUserEntity;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.components.securityworkbench.service.ISwbUserService;
import org.solvera.components.userinfo.accountlogin.bean.AccountLoginBean;
import org.solvera.components.userinfo.accountlogin.bean.AccountLoginQuery;
import org.solvera.components.userinfo.accountlogin.service.IAccountLoginService;
import org.solvera.components.userinfo.baseuser.bean.BaseUserBean;
import org.solvera.components.userinfo.baseuser.service.IBaseUserService;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.wechat.unbind.UnBindServer_V_1_1_0")
public class UnBindServer_V_1_1_0 extends DispatcherAbstractServiceImpl {
    @Override
    public String getServiceCode() {
        return "wxUnBind";
    }

    @Override
    public String getVersion() {
        return "1_1_0";
    }

    @Autowired
    @Qualifier("org.solvera.components.userinfo.accountlogin.service.impl.AccountLoginServiceImpl")
    private IAccountLoginService accountLoginService;
    @Autowired
    @Qualifier("org.solvera.components.userinfo.baseuser.service.impl.BaseUserServiceImpl")
    private IBaseUserService baseUserService;

    @Autowired
    @Qualifier("org.solvera.components.securityworkbench.service.impl.SwbUserServiceImpl")
    private ISwbUserService swbUserService;

    @Override
    protected Object doProcess(HttpServletRequest request) {
        // Default failure shared by both paths, and each path switches it to success only after
        // its write call returns.
        ResultMessageBean bean = new ResultMessageBean(false, "解绑失败");
        // Both users are read up front, so the order of the branches below alone decides which one
        // is unbound.
        SwbAuthUser authUser = SwbSessionUtils.getAuthUser(request);
        AuthenticatedUserImpl currentUser = PortalUserHolder.getCurrentUser(request);
        if(currentUser!=null) {
            //获取当前登录用户
            BaseUserBean baseUser = baseUserService.findBaseUserById(currentUser.getEntityID());
            AccountLoginQuery loginQuery = new AccountLoginQuery();
            loginQuery.setQueryAccountId(baseUser.getAccountId());
            List<AccountLoginBean> loginList = accountLoginService.findAccountLoginList(loginQuery);
            // Every entry with login way "5" is deleted, and if there is none the result stays
            // "解绑失败".
            for (AccountLoginBean loginBean : loginList) {
                if ("5".equals(loginBean.getLoginWay())) {
                    accountLoginService.deleteAccountLogin(new String[]{loginBean.getAccountLoginId()});
                    bean = new ResultMessageBean(true, "解绑成功");
                }
            }
            return bean;
        } else if (authUser!=null) {
            // The stored user is fetched by the session user's entity id and then changed before
            // the update.
            SwbUserEntity swbUser = swbUserService.findSwbUserById(authUser.getEntityID());
            // Both ids are set to empty strings, not null, before saving.
            swbUser.setUnionId("");
            swbUser.setOpenId("");
            try {
                swbUserService.updateSwbUserInfo(swbUser);
                bean = new ResultMessageBean(true, "解绑成功");
            } catch (CustomSwbUserException e) {
                e.printStackTrace();
            }
            return  bean;
        } else {
            // Reached only when the request has neither a portal user nor a workbench user.
            return new ResultMessageBean(false, "请先登录系统");
        }
    }
}
