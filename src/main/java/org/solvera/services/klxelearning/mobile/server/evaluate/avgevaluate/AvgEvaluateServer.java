/*
 * Serves "findAvgEvaluate" by binding an evaluation query and returning a map of two lookups. The
 * "evaluateConfig" entry is the config found by queryEvaluateCode, and "evaluateAvg" is the result
 * of findEvaluateCount. Failures are swallowed, so the caller always gets a map, though it may be
 * partial or empty.
 */
package org.solvera.services.klxelearning.mobile.server.evaluate.avgevaluate;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.evaluates.evaluate.bean.EvaluateQuery;
import org.solvera.components.evaluates.evaluate.service.IEvaluateService;
import org.solvera.components.evaluates.evaluateconfig.service.IEvaluateConfigService;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.evaluate.avgevaluate.AvgEvaluateServer")
public class AvgEvaluateServer extends DispatcherAbstractServiceImpl {
    @Autowired
    @Qualifier("org.solvera.components.evaluates.evaluate.service.impl.EvaluateServiceImpl")
    private IEvaluateService evaluateService;

    @Autowired
    @Qualifier("org.solvera.components.evaluates.evaluateconfig.service.impl.EvaluateConfigServiceImpl")
    private IEvaluateConfigService evaluateConfigService;

    public String getServiceCode() {
        return "findAvgEvaluate";
    }
    public String getVersion() {
        return "1_0_0";
    }
    @Override
    protected Object doProcess(HttpServletRequest request) {
        // The map is created outside the try so that it is returned even when binding or a lookup
        // throws.
        Map<Object,Object> returnVlaue = new HashMap<>();
        try{
            EvaluateQuery evaluateQuery = new EvaluateQuery();
            evaluateQuery = (EvaluateQuery) HttpServletRequestUtils.paramToObj(request,evaluateQuery.getClass());
            // The config is stored before the count. If binding fails the map is empty, and if the
            // count call throws the map holds only evaluateConfig.
            returnVlaue.put("evaluateConfig",evaluateConfigService.findEvaluateConfigBeanByCode(evaluateQuery.getQueryEvaluateCode()));
            returnVlaue.put("evaluateAvg",evaluateService.findEvaluateCount(evaluateQuery));
        }catch(Exception e){}
        return returnVlaue;
    }

}
