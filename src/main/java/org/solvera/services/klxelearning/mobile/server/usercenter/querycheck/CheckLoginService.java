/*
 * Reports whether the session holds a logged-in user. It returns a Boolean that is true when
 * either the platform login user stored under "LOGIN_PLUGIN_SESSION_NAME" or a security-workbench
 * user from SwbSessionUtils is present.
 */
package org.solvera.services.klxelearning.mobile.server.usercenter.querycheck;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.stereotype.Service;

/**
 * 验证是否登录
 *
 */
@Service("org.solvera.services.klxelearning.mobile.server.usercenter.querycheck.CheckLoginService")
public class CheckLoginService extends DispatcherAbstractServiceImpl{
    @Override
    public String getServiceCode() {
        return "findUserIsLogin";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        IAuthenticatedUser authUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
        SwbAuthUser swbUser = SwbSessionUtils.getAuthUser(request);
        // Either kind of login is enough, and the result is false only when both are empty.
        return PropertyUtil.objectNotEmpty(authUser) || PropertyUtil.objectNotEmpty(swbUser);
    }
}
