/*
 * Serves "findClassExamlist", version "1_5_0". It binds the request parameters into an
 * ExamPlanQuery, restricts the query to publish states 5, 4, 2 and 3, and fills its result list
 * from the mobile class exam lookup. It then returns that same query object. If binding throws, a
 * failure ResultMessageBean is returned instead, so callers receive one of two response shapes.
 */
package org.solvera.services.klxelearning.mobile.server.exam.query;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.examtheme.examplan.bean.ExamPlanQuery;
import org.solvera.components.examtheme.examplan.service.IExamPlanService;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.bean.ResultMessageBean;
import org.solvera.services.klxelearning.mobile.server.exam.ExamNamingStrategy;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.exam.query.QueryClassExamServer")
public class QueryClassExamServer extends DispatcherAbstractServiceImpl  {

    @Autowired
    @Qualifier("org.solvera.components.examtheme.examplan.service.impl.ExamPlanServiceImpl")
    private IExamPlanService examPlanService;

    @Override
    public String getServiceCode() {
        return "findClassExamlist";
    }

    @Override
    public String getVersion() {
        return "1_5_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        // This instance only serves as the initial value: a successful paramToObj replaces it, and
        // the catch returns before it is ever used.
        ExamPlanQuery examPlanQuery = new ExamPlanQuery();
        try {
            examPlanQuery = HttpServletRequestUtils.paramToObj(request, ExamPlanQuery.class);
            // The state list is fixed here and is set after binding, so it overrides any
            // publish-state value bound from the request.
            Integer[] queryPublishState = {5, 4, 2, 3};
            examPlanQuery.setQueryPublishState(queryPublishState);
        } catch (Exception e) {
            // Any exception while binding ends the request with this failure bean (its message
            // means "query failed") rather than a partly filled query.
            return new ResultMessageBean(false, "查询失败");
        }
        // The lookup runs outside the try, so exceptions from the service propagate to the
        // dispatcher instead of becoming a failure bean.
        examPlanQuery.setResultList(examPlanService.findMobieClassExamlist(examPlanQuery));
        return examPlanQuery;
    }
    @Override
    public Map<String, String> getPropertyNamingStrategy() {
        return ExamNamingStrategy.getBasicPropertyNamingStrategy();
    }
}
