/*
 * Serves "findEvaluateConfig" by returning the evaluation config bean looked up from the
 * evaluateCode request parameter.
 */
package org.solvera.services.klxelearning.mobile.server.evaluate.configquery;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.evaluates.evaluateconfig.service.IEvaluateConfigService;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.evaluate.configquery.QueryConfigServer")
public class QueryConfigServer extends DispatcherAbstractServiceImpl{

    @Autowired
    @Qualifier("org.solvera.components.evaluates.evaluateconfig.service.impl.EvaluateConfigServiceImpl")
    private IEvaluateConfigService evaluateConfigService;

    public String getServiceCode() {
      return "findEvaluateConfig";
    }
    public String getVersion() {
        return "1_0_0";
    }
    @Override
    protected Object doProcess(HttpServletRequest request) {
        // This handler reads the plain parameter evaluateCode, while findAvgEvaluate reads
        // queryEvaluateCode through its bound query. When the parameter is absent, the lookup
        // receives null.
        return evaluateConfigService.findEvaluateConfigBeanByCode(request.getParameter("evaluateCode"));
    }

}
