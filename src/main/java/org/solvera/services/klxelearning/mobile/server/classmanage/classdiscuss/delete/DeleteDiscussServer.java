/*
 * Handles deleteClassDiscuss for a portal user. It takes the discussId parameter and the current
 * user's entity ID, passes both to the class-manage delete, then reports true.
 */
package org.solvera.services.klxelearning.mobile.server.classmanage.classdiscuss.delete;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.service.classmanage.IClassManageService;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service(value = "org.solvera.services.klxelearning.mobile.server.classmanage.classdiscuss.delete.DeleteDiscussServer")
public class DeleteDiscussServer extends DispatcherAbstractServiceImpl {

    @Autowired
    @Qualifier(value = "org.solvera.services.klxelearning.service.classmanage.impl.ClassManageServiceImpl")
    IClassManageService classManageService;

    public DeleteDiscussServer() {
    }

    @Override
    public String getServiceCode() {
        return "deleteClassDiscuss";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    protected Object doProcess(HttpServletRequest request) {
        // The user is read from the request through PortalUserHolder, the same source the add and
        // 3_0_0 course-query services use.
        IAuthenticatedUser thisUser= PortalUserHolder.getCurrentUser(request);
        classManageService.deleteClassDiscuss(request.getParameter("discussId"),thisUser.getEntityID());
        // True is returned whenever the delete does not throw; any exception, including one from a
        // null user, propagates out of doProcess.
        return true;
    }

}
