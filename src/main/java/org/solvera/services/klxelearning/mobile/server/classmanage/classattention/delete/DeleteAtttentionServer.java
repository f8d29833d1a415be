/*
 * Serves the "deleteAtttentionById" request. It rejects callers who are not logged in and looks up
 * the attention record named by the attentionId parameter. It refuses when that record's
 * modifyUserId differs from the caller's entity id, and otherwise deletes by that id. Success
 * returns Boolean true; each refusal returns a ResultMessageBean with success false and a message.
 */
package org.solvera.services.klxelearning.mobile.server.classmanage.classattention.delete;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.classattention.bean.ClassAttentionBean;
import org.solvera.components.gtclasses.classattention.service.IClassAttentionService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.bean.ResultMessageBean;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 手机课程操作接口
 */
@Service("org.solvera.services.klxelearning.mobile.server.classmanage.classattention.delete.DeleteAtttentionServer")
public class DeleteAtttentionServer extends DispatcherAbstractServiceImpl{
    @Autowired()
    @Qualifier("org.solvera.components.gtclasses.classattention.service.impl.ClassAttentionServiceImpl")
    private IClassAttentionService classAttentionService;

    @Override
    public String getServiceCode() {
        return "deleteAtttentionById";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    /**
     *
     * 删除关注
     *
     */
    @Override
    protected Object doProcess(HttpServletRequest request) {
        IAuthenticatedUser thisUser = PortalUserHolder.getCurrentUser(request);
        if (thisUser == null) {
            return new ResultMessageBean(false, "请先登录系统");
        }
        // The same attentionId parameter is read twice, once for the ownership lookup and once for
        // the delete, so both steps act on one id.
        ClassAttentionBean classAttention = classAttentionService.findClassAttentionById(request.getParameter("attentionId"));
        if (classAttention != null && !thisUser.getEntityID().equals(classAttention.getModifyUserId())) {
            return new ResultMessageBean(false, "无权操作");
        }
        // The service takes an array of ids, so the single id is wrapped in a one-element array.
        classAttentionService.deleteClassAttention(new String[]{request.getParameter("attentionId")});
        return true;
    }
}
