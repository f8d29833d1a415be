/*
 * Handles deleteClassDiscussAdmin at version 1_5_0. It removes a discussion by its discussId
 * parameter, but only when the request carries a security-workbench authenticated user, not a
 * portal user.
 */
package org.solvera.services.klxelearning.mobile.server.classmanage.classdiscuss.delete;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.service.classmanage.IClassManageService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service(value = "org.solvera.services.klxelearning.mobile.server.classmanage.classdiscuss.delete.DeleteDiscussAdminServer")
public class DeleteDiscussAdminServer extends DispatcherAbstractServiceImpl {

    @Autowired
    @Qualifier(value = "org.solvera.services.klxelearning.service.classmanage.impl.ClassManageServiceImpl")
    IClassManageService classManageService;
    public DeleteDiscussAdminServer() {
    }

    @Override
    public String getServiceCode() {
        return "deleteClassDiscussAdmin";
    }

    @Override
    public String getVersion() {
        return "1_5_0";
    }

    protected Object doProcess(HttpServletRequest request) {
        SwbAuthUser authUser = SwbSessionUtils.getAuthUser(request);
        // A missing or empty SwbAuthUser aborts with a RuntimeException whose message asks the
        // caller to log in first, and nothing is deleted.
        if (PropertyUtil.objectNotEmpty(authUser)) {
            // Only discussId is passed here; no user ID goes to this delete, unlike the
            // portal-user delete.
            classManageService.deleteClassDiscussAdmin(request.getParameter("discussId"));
        }else{
            throw new RuntimeException("请先登录系统");
        }
        // Boolean true is returned whenever the delete call completes without throwing.
        return true;
    }

}
