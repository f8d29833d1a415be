/*
 * Saves a teacher's comment on a student's homework record by binding request parameters to a
 * ClassStuJobBean and passing it to the job service's update. A login check through
 * SwbSessionUtils runs first. The stored record is then read so its homework state carries over
 * onto the bean before the update. Responses are ResultMessageBean values flagged true or false.
 */
package org.solvera.services.klxelearning.mobile.server.classmanage.classhomework.manager.addorupdatecomment;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.classstujob.bean.ClassStuJobBean;
import org.solvera.components.gtclasses.classstujob.service.IClassStuJobService;
import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 添加或更新作业评论
 * @ClassName AddOrUpdateCommentServer
 */
@Service("org.solvera.services.klxelearning.mobile.server.classmanage.classhomework.manager.addorupdatecomment.AddOrUpdateCommentServer")
public class AddOrUpdateCommentServer extends DispatcherAbstractServiceImpl {

    @Autowired
    @Qualifier("org.solvera.components.gtclasses.classstujob.service.impl.ClassStuJobServiceImpl")
    private IClassStuJobService classStuJobService;
    /**
     * @return java.lang.String
     * @Description 返回当前服务的服务编码
     */
    @Override
    public String getServiceCode() {
        return "addOrUpdateComment";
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
            // This is thrown before the try block, so it propagates out of doProcess instead of
            // becoming a failure message.
            throw new RuntimeException("请先登录系统");
        }
        ClassStuJobBean classStuJob = new ClassStuJobBean();
        try{
            classStuJob =  HttpServletRequestUtils.paramToObj(request,ClassStuJobBean.class);
            //保留原有的作业状态
            ClassStuJobBean stuJob = classStuJobService.findClassStuJobById(classStuJob.getId());
            // Copying the stored state means any homeworkState sent in the request is ignored, so
            // saving a comment never changes the record's state.
            classStuJob.setHomeworkState(stuJob.getHomeworkState());
            classStuJobService.updateClassStuJob(classStuJob);
        }catch (Exception e){
            e.printStackTrace();
            return new ResultMessageBean(false,"新增或更新失败");
        }
        return new ResultMessageBean(true,"新增或更新成功");
    }
}
