/*
 * Serves the "addAtttention" request at version 1_0_0. It binds the request parameters into a
 * ClassAttentionBean and stamps it with the current time and the logged-in user's id and name. It
 * then sets the state to 1 and hands the bean to the class attention service to add. The
 * modifyUserId written here is the value DeleteAtttentionServer compares against before it allows
 * a delete.
 */
package org.solvera.services.klxelearning.mobile.server.classmanage.classattention.add;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.classattention.bean.ClassAttentionBean;
import org.solvera.components.gtclasses.classattention.service.IClassAttentionService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.bean.ResultMessageBean;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 手机课程操作接口
 */
@Service("org.solvera.services.klxelearning.mobile.server.classmanage.classattention.add.addAtttentionServer")
public class addAtttentionServer extends DispatcherAbstractServiceImpl {
    @Autowired()
    @Qualifier("org.solvera.components.gtclasses.classattention.service.impl.ClassAttentionServiceImpl")
    private IClassAttentionService classAttentionService;

    @Override
    public String getServiceCode() {
        return "addAtttention";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    /**
     *
     * 添加关注
     *
     */
    @Override
    protected Object doProcess(HttpServletRequest request) {
        // Success returns Boolean true, while any exception in binding, stamping or adding returns
        // a ResultMessageBean with success false, so callers must handle both result types.
        try {
            ClassAttentionBean classAttention = HttpServletRequestUtils.paramToObj(request, ClassAttentionBean.class);
            // If no user is logged in and this returns null, the getEntityID call throws and the
            // request ends with the failure message.
            IAuthenticatedUser thisUser = PortalUserHolder.getCurrentUser(request);
            classAttention.setModifyTime(new Date());
            classAttention.setModifyUserId(thisUser.getEntityID());
            classAttention.setModifyUserName(thisUser.getName());
            classAttention.setState(1);
            classAttentionService.addClassAttention(classAttention);
        } catch (Exception e) {
            return new ResultMessageBean(false, "添加失败");
        }
        return true;
    }
}
