/*
 * Handles findClassDiscusList. It binds request parameters onto a ClassDiscussQuery, limits the
 * query to verify state 1 and fetches the matching list. It returns a map holding the query, with
 * the list set as its result, and a configured auto-refresh value. Output names follow the
 * discussion naming strategy.
 */
package org.solvera.services.klxelearning.mobile.server.classmanage.classdiscuss.query;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.classdiscuss.bean.ClassDiscussBean;
import org.solvera.components.gtclasses.classdiscuss.bean.ClassDiscussQuery;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.module.config.ConfigHolder;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.server.classmanage.ClassNamingStrategy;
import org.solvera.services.klxelearning.service.classmanage.IClassManageService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service(value = "org.solvera.services.klxelearning.mobile.server.classmanage.classdiscuss.query.QueryDiscussService")
public class QueryDiscussService extends DispatcherAbstractServiceImpl {

    @Autowired
    @Qualifier(value = "org.solvera.services.klxelearning.service.classmanage.impl.ClassManageServiceImpl")
    IClassManageService classManageService;

    public QueryDiscussService() {
    }

    @Override
    public String getServiceCode() {
        return "findClassDiscusList";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    protected Object doProcess(HttpServletRequest request) {
        /* 解析Query */
        ClassDiscussQuery classDiscussQuery=new ClassDiscussQuery();
        try {
            // If binding throws, the exception is ignored and the default query created above is
            // used, so the listing runs without request filters.
            classDiscussQuery=  HttpServletRequestUtils.paramToObj(request,ClassDiscussQuery.class);
        } catch (Exception e) {

        }
        /*设置只查询审核通过的评论*/
        classDiscussQuery.setQueryVerifyState(1);

        /* 查询列表 */
        List<ClassDiscussBean> discussList = classManageService.findClassDiscussClassId(classDiscussQuery);
        // When queryEventId is set, the list order is flipped in place; for example a list fetched
        // as [c, b, a] is returned as [a, b, c].
        if (PropertyUtil.objectNotEmpty(classDiscussQuery.getQueryEventId())){
            java.util.Collections.reverse(discussList);
        }
        // The list travels back inside the query object, so the client receives the query fields
        // alongside the results.
        classDiscussQuery.setResultList(discussList);
        Map<String,Object> map=new HashMap<String,Object>();
        // The config value discuss_auto_refresh_times is read as a String and parsed; a missing or
        // non-numeric value makes Integer.valueOf throw NumberFormatException.
        map.put("autoRefreshTimes",Integer.valueOf((String)ConfigHolder.getConfigValue("org.solvera.components.gtclasses.base","discuss_auto_refresh_times")));
        map.put("classDiscussQuery",classDiscussQuery);
        return map;
    }

    @Override
    public Map<String, String> getPropertyNamingStrategy() {
        return ClassNamingStrategy.getDiscussPropertyNamingStrategy();
    }

}
