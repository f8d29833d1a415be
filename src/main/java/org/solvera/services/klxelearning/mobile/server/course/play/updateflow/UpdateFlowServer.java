/*
 * Applies a learning-record update sent by the logged-in user. doProcess binds the request
 * parameters onto a LearninfoBean, sets its user id to the session user's id, and passes it to the
 * learn-info service, which updates both the learning record and the play record. On success the
 * bound bean is returned. Any exception in binding, user lookup or the update produces a failure
 * message ("update failed") instead.
 */
package org.solvera.services.klxelearning.mobile.server.course.play.updateflow;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.courseinfo.learninfo.bean.LearninfoBean;
import org.solvera.components.courseinfo.learninfo.service.ILearnInfoService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.bean.ResultMessageBean;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * @ClassName UpdateFlowServer
 **/
@Service("org.solvera.services.klxelearning.mobile.server.course.play.updateflow.UpdateFlowServer")
public class UpdateFlowServer extends DispatcherAbstractServiceImpl {
    @Autowired
    @Qualifier("org.solvera.components.courseinfo.learninfo.service.impl.LearnInfoServiceImpl")
    private ILearnInfoService learnInfoService;
    @Override
    public String getServiceCode() {
        return "updatePlayFlow";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request)
    {
        LearninfoBean learninfoBean=new LearninfoBean();
        try
        {
            learninfoBean= HttpServletRequestUtils.paramToObj(request,LearninfoBean.class);
            IAuthenticatedUser authUser = PortalUserHolder.getCurrentUser(request);
            // Because the user id is set after binding, a userId sent in the request parameters is
            // replaced by the session user's id.
            learninfoBean.setUserId(authUser.getEntityID());
            learnInfoService.updateLearnInfoAndPalyInfo(learninfoBean);
        }
        catch (Exception e)
        {
            return new ResultMessageBean(false, "更新失败");
        }
        return learninfoBean;
    }
}
