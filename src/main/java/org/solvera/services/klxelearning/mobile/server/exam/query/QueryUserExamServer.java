/*
 * Serves "findUserExamlist", version "1_0_0". It binds paging and filter parameters into an
 * ExamPlanQuery and ties the query to the current portal user. It also restricts it to publish
 * states 5, 4, 2 and 3, and fills its result list from the mobile exam lookup. The populated query
 * is the response; if binding or the user lookup throws, a failure ResultMessageBean replaces it.
 */
package org.solvera.services.klxelearning.mobile.server.exam.query;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.examtheme.examplan.bean.ExamPlanQuery;
import org.solvera.components.examtheme.examplan.service.IExamPlanService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.bean.ResultMessageBean;
import org.solvera.services.klxelearning.mobile.server.exam.ExamNamingStrategy;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.exam.query.QueryUserExamServer")
public class QueryUserExamServer extends DispatcherAbstractServiceImpl {

    @Autowired
    @Qualifier("org.solvera.components.examtheme.examplan.service.impl.ExamPlanServiceImpl")
    private IExamPlanService examPlanService;


    @Override
    public String getServiceCode() {
        return "findUserExamlist";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        ExamPlanQuery examPlanQuery = new ExamPlanQuery();
        try {
            //分页与按照当前用户查询
            examPlanQuery = HttpServletRequestUtils.paramToObj(request, ExamPlanQuery.class);
            // If getCurrentUser yields null, the getEntityID call below throws inside the try, and
            // the request gets the failure bean.
            IAuthenticatedUser thisUser = PortalUserHolder.getCurrentUser(request);
            // The user id is set after binding, so it overrides any queryUserId sent by the client
            // and ties the query to the authenticated user.
            examPlanQuery.setQueryUserId(thisUser.getEntityID());
            // This is the same fixed state list as the class exam service, and it replaces any
            // value bound from the request.
            Integer[] queryPublishState = {5, 4, 2, 3};
            examPlanQuery.setQueryPublishState(queryPublishState);
        } catch (Exception e) {
            return new ResultMessageBean(false, "查询失败");
        }
        // The lookup is outside the try, so service errors propagate rather than turning into a
        // failure bean.
        examPlanQuery.setResultList(examPlanService.findMobieExamlist(examPlanQuery));
        return examPlanQuery;
    }
    @Override
    public Map<String, String> getPropertyNamingStrategy() {
        return ExamNamingStrategy.getBasicPropertyNamingStrategy();
    }
}
