/*
 * Reports whether an account already exists for the "uid" request parameter, under service code
 * "weChatCheckUid" version "1_0_0". It delegates to the login service's account extension service
 * and returns that result unchanged.
 */
package org.solvera.services.klxelearning.mobile.server.wechat.checkuid;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.applogin.service.ILoginService;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.wechat.checkuid.CheckUidServer_V_1_0_0")
public class CheckUidServer_V_1_0_0 extends DispatcherAbstractServiceImpl {

    @Autowired
    @Qualifier("org.solvera.components.applogin.service.impl.LoginServiceImpl")
    private ILoginService loginService;

    @Override
    public String getServiceCode() {
        return "weChatCheckUid";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        // No checks happen here, so a missing "uid" parameter is passed on as null.
        return loginService.getAccountExtService().isAccountExisted(request.getParameter("uid"));
    }
}
