/*
 * Returns one student homework record for the mobile manager view. After confirming a user is
 * logged in via SwbSessionUtils, it reads the id request parameter and returns whatever the job
 * service finds for it.
 */
package org.solvera.services.klxelearning.mobile.server.classmanage.classhomework.manager.homeworkdetail;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.classstujob.service.IClassStuJobService;
import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 根据作业任务记录id查看学生的作业详情
 * @ClassName HomeworkDetailServer
 */
@Service("org.solvera.services.klxelearning.mobile.server.classmanage.classhomework.manager.homeworkdetail.HomeworkDetailServer")
public class HomeworkDetailServer extends DispatcherAbstractServiceImpl {

    @Autowired
    @Qualifier("org.solvera.components.gtclasses.classstujob.service.impl.ClassStuJobServiceImpl")
    private IClassStuJobService classStuJobService;
    /**
     * @return java.lang.String
     * @Description 返回当前服务的服务编码
     */
    @Override
    public String getServiceCode() {
        return "userHomeworkDetail";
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
            // Nothing in this method catches this exception, so it leaves doProcess as is.
            throw new RuntimeException("请先登录系统");
        }
        // With no try block here, a missing id passes null straight to the lookup, and the
        // service's result, null included, becomes the response unchanged.
        String id = request.getParameter("id");
        return classStuJobService.findClassStuJobById(id);
    }
}
