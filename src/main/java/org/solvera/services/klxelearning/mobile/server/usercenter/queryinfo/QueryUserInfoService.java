/*
 * Returns the base user record of the user logged in on the current session, found by the entity
 * id of the user stored under "LOGIN_PLUGIN_SESSION_NAME". The service also supplies the property
 * naming strategy from UserNamingStrategy, so the output's field names follow that mapping.
 */
package org.solvera.services.klxelearning.mobile.server.usercenter.queryinfo;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.userinfo.baseuser.service.IBaseUserService;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.server.usercenter.UserNamingStrategy;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 查询用户信息的服务接口
 *
 */
@Service("org.solvera.services.klxelearning.mobile.server.usercenter.queryinfo.QueryUserInfoService")
public class QueryUserInfoService extends DispatcherAbstractServiceImpl{

    @Autowired
    @Qualifier("org.solvera.components.userinfo.baseuser.service.impl.BaseUserServiceImpl")
    private IBaseUserService baseUserService;

    @Override
    public String getServiceCode() {
        return "findUserInfo";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        // Only the platform login attribute is read, unlike CheckLoginService, which also accepts
        // a security-workbench login. The attribute must be set, since its entity id is read
        // without a check.
        IAuthenticatedUser authUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
        return baseUserService.findBaseUserById(authUser.getEntityID());
    }

    @Override
    public Map<String, String> getPropertyNamingStrategy() {
        return UserNamingStrategy.getUserPropertyNamingStrategy();
    }
}
