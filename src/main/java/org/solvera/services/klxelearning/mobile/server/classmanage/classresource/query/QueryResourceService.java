/*
 * Lists the learning resources of a class for the mobile client. The handler binds request
 * parameters into a resource query and asks the resource service for the matching list. It stores
 * that list on the query and returns the query. Property names go through the resource naming
 * strategy, not the basic class one.
 */
package org.solvera.services.klxelearning.mobile.server.classmanage.classresource.query;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.learnresource.bean.ClassLearnResourceQuery;
import org.solvera.components.gtclasses.learnresource.service.IClassLearnResourceService;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.server.classmanage.ClassNamingStrategy;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.classmanage.classresource.query.QueryResourceService")
public class QueryResourceService extends DispatcherAbstractServiceImpl {

    @Autowired
    @Qualifier("org.solvera.components.gtclasses.learnresource.service.impl.ClassLearnResourceServiceImpl")
    private IClassLearnResourceService classLearnResourceService;

    @Override
    public String getServiceCode() {
        return "findResByClassId";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        // Kept as the fallback when binding throws, so the lookup still runs with a query holding
        // no request values.
        ClassLearnResourceQuery classLearnResourceQuery = new ClassLearnResourceQuery();
        try{
            classLearnResourceQuery = HttpServletRequestUtils.paramToObj(request,ClassLearnResourceQuery.class);
        }catch (Exception e){}
        // Outside the try block, so a failing lookup reaches the caller; in the class handlers
        // above such failures are swallowed.
        classLearnResourceQuery.setResultList(classLearnResourceService.findClassLearnResourceList(classLearnResourceQuery));
        return classLearnResourceQuery;
    }

    @Override
    public Map<String, String> getPropertyNamingStrategy() {
        // Uses the resource mapping because the result list holds resource records, not class
        // records.
        return ClassNamingStrategy.getResourcePropertyNamingStrategy();
    }
}
