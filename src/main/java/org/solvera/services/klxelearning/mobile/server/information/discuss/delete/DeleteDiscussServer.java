/*
 * Deletes one discussion message for the "deleteInformationDiscuss" call, but only for its author.
 * doProcess loads the message named by the informationMsgId parameter and compares its msgUser
 * with the current portal user's entity ID. It deletes by the stored message ID only when the two
 * match. Otherwise it returns the preset failure and deletes nothing.
 */
package org.solvera.services.klxelearning.mobile.server.information.discuss.delete;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.information.informationmsg.bean.InformationMsgBean;
import org.solvera.components.information.informationmsg.service.IInformationMsgService;
import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.information.discuss.delete.DeleteDiscussServer")
public class DeleteDiscussServer extends DispatcherAbstractServiceImpl {

    @Autowired
    @Qualifier("org.solvera.components.information.informationmsg.service.impl.InformationMsgServiceImpl")
    private IInformationMsgService informationMsgService;

    public String getServiceCode() {
        return "deleteInformationDiscuss";
    }

    public String getVersion() {
        return "1_0_0";
    }


    @Override
    protected Object doProcess(HttpServletRequest request) {
        // Defaults to the not-your-own-message failure, and only the ownership branch below
        // changes it.
        ResultMessageBean resultMessage = new ResultMessageBean(false, "不是自己的留言不能删除");
        InformationMsgBean bean = informationMsgService.findInformationMsgById(request.getParameter("informationMsgId"));
        AuthenticatedUserImpl curUser = PortalUserHolder.getCurrentUser(request);
        // Example: current user "u1" and msgUser "u2" differ, so the delete is skipped and the
        // failure result is returned.
        if(curUser.getEntityID().equals(bean.getMsgUser())){
            // The ID comes from the loaded bean, not the request. It is wrapped in a one-element
            // array to match the service's String[] parameter.
            informationMsgService.deleteInformationMsg(new String[]{bean.getMsgId()});
            resultMessage = new ResultMessageBean(true, "成功");
        }
        return resultMessage;
    }
}
