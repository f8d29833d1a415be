/*
 * Serves "findCheckUserEva" by telling whether the logged-in user already has evaluation info
 * matching the posted query. It answers with true or false instead of returning the record.
 */
package org.solvera.services.klxelearning.mobile.server.evaluate.userevaluate;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.evaluates.evaluate.bean.EvaluateQuery;
import org.solvera.components.evaluates.evaluate.service.IEvaluateService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.evaluate.userevaluate.QueryUserEvaluateServer")
public class QueryUserEvaluateServer extends DispatcherAbstractServiceImpl {

    @Autowired
    @Qualifier("org.solvera.components.evaluates.evaluate.service.impl.EvaluateServiceImpl")
    private IEvaluateService evaluateService;

    public String getServiceCode() {
        return "findCheckUserEva";
    }
    public String getVersion() {
        return "1_0_0";
    }
    @Override
    protected Object doProcess(HttpServletRequest request) {
        EvaluateQuery query = new EvaluateQuery();
        try{
            // If binding throws, the empty query is kept and only the user id is set on it.
            query = HttpServletRequestUtils.paramToObj(request,EvaluateQuery.class);
        }catch(Exception e){}
        // Unlike the other handlers, this one reads the user directly from the session attribute
        // "LOGIN_PLUGIN_SESSION_NAME" instead of going through PortalUserHolder.
        IAuthenticatedUser authUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
        // The session user's id replaces any userId posted with the request.
        query.setUserId(authUser.getEntityID());
        // objectNotEmpty collapses the lookup into a Boolean. For example, a found record gives
        // true and an empty result gives false.
        return PropertyUtil.objectNotEmpty(evaluateService.findUserEvaluateInfoByConfigCode(query));
    }
}
