/*
 * Serves "queryDictList" by returning the dictionary entries that DictHelper lists for the code
 * given in the queryDictCode request parameter.
 */
package org.solvera.services.klxelearning.mobile.server.dict;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.securityworkbench.dict.cache.service.impl.DictHelper;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.finddictlist.QueryDictListServer")
public class QueryDictListServer extends DispatcherAbstractServiceImpl {

    public String getServiceCode() {
        return "queryDictList";
    }

    public String getVersion() {
        return "1_0_0";
    }
    @Override
    protected Object doProcess(HttpServletRequest request) {
        // The parameter is passed on unchecked, and a request without it hands null to DictHelper.
        String dictCode = request.getParameter("queryDictCode");
        return DictHelper.findListDictByCode(dictCode);
    }
}
