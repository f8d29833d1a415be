/*
 * Returns the learning count for the user logged into the current session: it reads the
 * authenticated user from a fixed session attribute and passes that user's entity ID to the
 * learn-info service, returning the service's result unchanged.
 */
package org.solvera.services.klxelearning.mobile.server.usercenter.querylearncount;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.courseinfo.learninfo.service.ILearnInfoService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.usercenter.querylearncount.QueryLearnCountServer")
public class QueryLearnCountServer extends DispatcherAbstractServiceImpl {


    @Autowired
    @Qualifier("org.solvera.components.courseinfo.learninfo.service.impl.LearnInfoServiceImpl")
    private ILearnInfoService learnInfoService;


    @Override
    public String getServiceCode() {
        return "findLearnInfoCount";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        // The cast requires the session attribute LOGIN_PLUGIN_SESSION_NAME to hold an
        // IAuthenticatedUser, so a user must already be logged in before this call.
        IAuthenticatedUser authUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
        return learnInfoService.findLearnCount(authUser.getEntityID());
    }
}
