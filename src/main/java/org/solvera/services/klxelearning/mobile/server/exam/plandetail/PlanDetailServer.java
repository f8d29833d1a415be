/*
 * Serves the dispatcher request with service code "findExamPlanDetail", version "1_0_0". It reads
 * the examPlanId request parameter, looks that exam plan up through the injected exam plan
 * service, and returns the result with property names mapped by the basic exam naming strategy.
 */
package org.solvera.services.klxelearning.mobile.server.exam.plandetail;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.examtheme.examplan.service.IExamPlanService;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.server.exam.ExamNamingStrategy;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.exam.plandetail.PlanDetailServer")
public class PlanDetailServer extends DispatcherAbstractServiceImpl {

    @Autowired
    @Qualifier("org.solvera.components.examtheme.examplan.service.impl.ExamPlanServiceImpl")
    private IExamPlanService examPlanService;

    @Override
    public String getServiceCode() {
        return "findExamPlanDetail";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        String examPlanId = request.getParameter("examPlanId");
        // No presence check is made here, so a request without examPlanId passes null to
        // findExamPlanById.
        return examPlanService.findExamPlanById(examPlanId);
    }
    @Override
    public Map<String, String> getPropertyNamingStrategy() {
        // The returned map sets how bean property names appear in the response; the two exam list
        // services use the same basic strategy.
        return ExamNamingStrategy.getBasicPropertyNamingStrategy();
    }
}
