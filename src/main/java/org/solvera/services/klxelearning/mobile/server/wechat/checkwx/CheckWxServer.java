/*
 * Tells the signed-in portal user whether their account already has a login record with login way
 * "5", the value the bind services store for access type "wx", under service code "checkWxBind"
 * version "1_0_0". It resolves the current user to a base user, takes its account id, lists that
 * account's login records, and returns true if any record matches. Unlike the bind services it
 * catches nothing, so lookup failures propagate to the caller of doProcess.
 */
package org.solvera.services.klxelearning.mobile.server.wechat.checkwx;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.userinfo.accountlogin.bean.AccountLoginBean;
import org.solvera.components.userinfo.accountlogin.bean.AccountLoginQuery;
import org.solvera.components.userinfo.accountlogin.service.IAccountLoginService;
import org.solvera.components.userinfo.baseuser.bean.BaseUserBean;
import org.solvera.components.userinfo.baseuser.service.IBaseUserService;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.wechat.checkwx.CheckWxServer")
public class CheckWxServer extends DispatcherAbstractServiceImpl{

    @Autowired
    @Qualifier("org.solvera.components.userinfo.accountlogin.service.impl.AccountLoginServiceImpl")
    private IAccountLoginService accountLoginService;

    @Autowired
    @Qualifier("org.solvera.components.userinfo.baseuser.service.impl.BaseUserServiceImpl")
    private IBaseUserService baseUserService;

    @Override
    public String getServiceCode() {
        return "checkWxBind";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        boolean flag = false;

        // The current user's entity id is used as the base-user id, the same resolution the
        // auto-bind service performs before binding.
        BaseUserBean baseUser = baseUserService.findBaseUserById(PortalUserHolder.getCurrentUser(request).getEntityID());

        AccountLoginQuery loginQuery = new AccountLoginQuery();

        loginQuery.setQueryAccountId(baseUser.getAccountId());

        List<AccountLoginBean> loginList = accountLoginService.findAccountLoginList(loginQuery);

        // The loop keeps going after a match. The result is true if at least one record matches
        // and false for an empty list.
        for (AccountLoginBean loginBean : loginList) {
            if("5".equals(loginBean.getLoginWay())){
                flag = true;
            }
        }
        return flag;
    }
}
