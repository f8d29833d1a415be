/*
 * Lists homework for the manager view on mobile. After a login check through SwbSessionUtils,
 * request parameters fill a ClassHomeworkQuery, and the homework service's manager list goes into
 * its result list. The query itself is returned, with property names mapped by the homework naming
 * strategy from ClassNamingStrategy. Unlike the event query, no teacherId from the session is
 * applied as a filter.
 */
package org.solvera.services.klxelearning.mobile.server.classmanage.classhomework.manager.queryhomework;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.classhomework.bean.ClassHomeworkQuery;
import org.solvera.components.gtclasses.classhomework.service.IClassHomeworkService;
import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.server.classmanage.ClassNamingStrategy;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 查询所有作业信息
 * @ClassName QueryManagerHomeworkServer
 */
@Service("org.solvera.services.klxelearning.mobile.server.classmanage.classhomework.manager.queryhomework.QueryManagerHomeworkServer")
public class QueryManagerHomeworkServer extends DispatcherAbstractServiceImpl {

    @Autowired
    @Qualifier("org.solvera.components.gtclasses.classhomework.service.impl.ClassHomeworkServiceImpl")
    private IClassHomeworkService classHomeworkService;
    /**
     * @return java.lang.String
     * @Description 返回当前服务的服务编码
     */
    @Override
    public String getServiceCode() {
        return "managerHomework";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        //获取当前用户
        SwbAuthUser currentUser = SwbSessionUtils.getAuthUser(request);
        //判断是否登录
        if(!PropertyUtil.objectNotEmpty(currentUser)){
            // A login failure throws out of doProcess; only failures after this point are caught.
            throw new RuntimeException("请先登录系统");
        }
        // This empty query is returned if parameter binding throws.
        ClassHomeworkQuery query = new ClassHomeworkQuery();
        try{
            query = HttpServletRequestUtils.paramToObj(request,ClassHomeworkQuery.class);
            // If the service throws, the stack trace is printed and the bound query is returned
            // with no results stored.
            query.setResultList(classHomeworkService.findManagerJobList(query));
        }catch (Exception e){
            e.printStackTrace();
        }

        return query;
    }

    @Override
    public Map<String, String> getPropertyNamingStrategy() {
        // Supplies the homework-specific property name mapping in place of the base class default.
        return ClassNamingStrategy.getHomeworkPropertyNamingStrategy();
    }
}
