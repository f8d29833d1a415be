/*
 * Adds a discussion message for the "addInformationDiscuss" call. doProcess binds the request
 * parameters onto an InformationMsgBean and stamps it with the server time and the current portal
 * user's entity ID and name. It then saves the bean through informationMsgService. The caller gets
 * a ResultMessageBean that is true on success and false when any step throws.
 */
package org.solvera.services.klxelearning.mobile.server.information.discuss.add;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.information.information.service.IInformationService;
import org.solvera.components.information.informationmsg.bean.InformationMsgBean;
import org.solvera.components.information.informationmsg.service.IInformationMsgService;
import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.information.discuss.add.AddDiscussServer")
public class AddDiscussServer extends DispatcherAbstractServiceImpl {

    @Autowired
    @Qualifier("org.solvera.components.information.informationmsg.service.impl.InformationMsgServiceImpl")
    private IInformationMsgService informationMsgService;
    @Autowired
    @Qualifier("org.solvera.components.information.information.service.impl.InformationServiceImpl")
    private IInformationService informationService;

    public String getServiceCode() {
        return "addInformationDiscuss";
    }

    public String getVersion() {
        return "1_0_0";
    }


    @Override
    protected Object doProcess(HttpServletRequest request) {
        // Starts as the success result and is replaced only in the catch block, so returning it
        // unchanged means the save call returned normally.
        ResultMessageBean bean = new ResultMessageBean(true, "成功");
        InformationMsgBean msgBean = new InformationMsgBean();
        try{
            // The bean created above is discarded here, and a binding exception jumps straight to
            // the catch.
            msgBean = HttpServletRequestUtils.paramToObj(request,InformationMsgBean.class);
            AuthenticatedUserImpl curUser = PortalUserHolder.getCurrentUser(request);
            // Time, user ID and user name are set after binding, so any values the request sent
            // for these fields are overwritten with server-side ones.
            msgBean.setMsgTime(new Date());
            msgBean.setMsgUser(curUser.getEntityID());
            msgBean.setMsgUserName(curUser.getName());
            informationMsgService.addInformationMsg(msgBean);
        }catch(Exception e){
            bean = new ResultMessageBean(false, "失败");
        }
        return bean;
    }
}
