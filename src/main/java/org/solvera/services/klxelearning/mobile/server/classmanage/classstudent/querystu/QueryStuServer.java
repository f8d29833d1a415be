/*
 * Serves the mobile request coded "findClassStu" at version "1_0_0". It reads the logged-in user
 * from the session and the classId request parameter, passes both to the class-student service,
 * and returns that service's result unchanged. Field names in the response follow the student
 * naming strategy from ClassNamingStrategy.
 */
package org.solvera.services.klxelearning.mobile.server.classmanage.classstudent.querystu;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.classstu.service.IClassStuService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.server.classmanage.ClassNamingStrategy;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 查看我管理的班级的学生
 */
@Service("org.solvera.services.klxelearning.mobile.server.classmanage.classstudent.querystu.QueryStuServer")
public class QueryStuServer extends DispatcherAbstractServiceImpl{
    @Autowired
    @Qualifier("org.solvera.components.gtclasses.classstu.service.impl.ClassStuServiceImpl")
    private IClassStuService classStuService;

    @Override
    public String getServiceCode() {
        return "findClassStu";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        //获取登录人信息
        IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
        // The session must hold a user under "LOGIN_PLUGIN_SESSION_NAME" for getEntityID to be
        // reached; that user's entity ID is sent together with classId.
        return classStuService.findClassStu(request.getParameter("classId"),thisUser.getEntityID());
    }

    @Override
    public Map<String, String> getPropertyNamingStrategy() {
        return ClassNamingStrategy.getStudentPropertyNamingStrategy();
    }
}
