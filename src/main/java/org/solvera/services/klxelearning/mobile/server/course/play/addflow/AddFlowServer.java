/*
 * Handles "addPlayFlow", version 1_0_0. It reads a LearninfoBean from the request and stamps it
 * with the current portal user's entity id and terminal code 2. It then hands the bean to the
 * learn-info service to add learn and play records, and returns the same bean as the response.
 */
package org.solvera.services.klxelearning.mobile.server.course.play.addflow;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.courseinfo.learninfo.bean.LearninfoBean;
import org.solvera.components.courseinfo.learninfo.service.ILearnInfoService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.course.play.addflow.AddFlowServer")
public class AddFlowServer extends DispatcherAbstractServiceImpl  {

    @Autowired
    @Qualifier("org.solvera.components.courseinfo.learninfo.service.impl.LearnInfoServiceImpl")
    private ILearnInfoService learnInfoService;

    @Override
    public String getServiceCode() {
        return "addPlayFlow";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        // This default bean is kept if converting the request fails. That exception is ignored, so
        // the record is then saved with only the user id and terminal set.
        LearninfoBean learnInfo = new LearninfoBean();
        try {
            learnInfo = HttpServletRequestUtils.paramToObj(request, LearninfoBean.class);
        }catch (Exception e){

        }
        // The user comes from the portal session, so any user id sent among the request parameters
        // is overwritten on the next line.
        IAuthenticatedUser authUser = PortalUserHolder.getCurrentUser(request);
        learnInfo.setUserId(authUser.getEntityID());
        //终端为手机
        learnInfo.setTerminal(2);
        // This is called only after the user id and terminal are set, so the stored records carry
        // both. The bean passed in is also the response object.
        learnInfoService.addLearnInfoAndPalyInfo(learnInfo);
        return learnInfo;
    }
}
