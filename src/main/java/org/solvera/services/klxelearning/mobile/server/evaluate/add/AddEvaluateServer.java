/*
 * Serves "addEvaluate" by binding an evaluation from the request and saving it. An existing
 * evaluation is updated and a new one is inserted. The server sets the edit time and owner before
 * either write. Any exception along the way turns the reply into a failure message instead of the
 * bean.
 */
package org.solvera.services.klxelearning.mobile.server.evaluate.add;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.evaluates.evaluate.bean.EvaluateBean;
import org.solvera.components.evaluates.evaluate.service.IEvaluateService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.bean.ResultMessageBean;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.evaluate.add.AddEvaluateServer")
public class AddEvaluateServer extends DispatcherAbstractServiceImpl {

    @Autowired
    @Qualifier("org.solvera.components.evaluates.evaluate.service.impl.EvaluateServiceImpl")
    private IEvaluateService evaluateService;

    public String getServiceCode() {
        return "addEvaluate";
    }
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        EvaluateBean evaluate = new EvaluateBean();
        try{
            // Binding is inside the try, so malformed parameters also produce the failure message
            // rather than an error.
            evaluate = HttpServletRequestUtils.paramToObj(request,EvaluateBean.class);
            IAuthenticatedUser authUser = PortalUserHolder.getCurrentUser(request);
            evaluate.setEditTime(new Date());
            // The owner comes from the portal user, replacing any userId posted with the request.
            evaluate.setUserId(authUser.getEntityID());
            // A non-empty evaluateId selects update. For example, a request carrying evaluateId
            // updates that evaluation, while one without it inserts a new one.
            if(PropertyUtil.objectNotEmpty(evaluate.getEvaluateId())){
                evaluateService.updateEvaluate(evaluate);
            }else{
                // Only new evaluations are forced to publish state 1. Updates keep whatever
                // publishState was bound from the request.
                evaluate.setPublishState(1);
                evaluateService.addEvaluate(evaluate);
            }
        }catch(Exception e){
            return new ResultMessageBean(false, "评价失败");
        }
        // The reply is the same bean that was saved, including the edit time and user id set here.
        return evaluate;
    }

}
