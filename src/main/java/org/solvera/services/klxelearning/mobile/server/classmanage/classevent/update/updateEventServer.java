/*
 * Updates a class schedule entry from mobile parameters, but only for the teacher who owns it. The
 * stored event is loaded by the eventId in the request, and its teacherId is compared with the
 * logged-in account's teacherId before the service update runs. A refused request and any
 * exception both give a false ResultMessageBean, each with its own message, while success returns
 * Boolean true.
 */
package org.solvera.services.klxelearning.mobile.server.classmanage.classevent.update;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.classevent.bean.ClassEventBean;
import org.solvera.components.gtclasses.classevent.service.IClassEventService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.bean.ResultMessageBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 更新班级日程信息
 * @ClassName updateEventServer
 */
@Service("org.solvera.services.klxelearning.mobile.server.classmanage.classevent.update.updateEventServer")
public class updateEventServer extends DispatcherAbstractServiceImpl {

    @Autowired
    @Qualifier("org.solvera.components.gtclasses.classevent.service.impl.ClassEventServiceImpl")
    private IClassEventService classEventService;

    /**
     * @return java.lang.String
     * @Description 返回当前服务的服务编码
     */
    @Override
    public String getServiceCode() {
        return "updateEvent";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        try{
            ClassEventBean classEvent = HttpServletRequestUtils.paramToObj(request,ClassEventBean.class);
            IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
            Map<String, String> map = (Map<String, String>) thisUser.getExtendAccountInfo();
            // Ownership is checked against the stored record, not against a teacherId supplied in
            // the request.
            ClassEventBean oldEvent = classEventService.findClassEventById(classEvent.getEventId());
            //只有日程的讲师才能修改
            if(oldEvent == null || !PropertyUtil.objectNotEmpty(map.get("teacherId")) || !map.get("teacherId").equals(oldEvent.getTeacherId())){
                // Three cases are refused: no stored event for the id, an account without a
                // teacherId, or a teacherId that differs from the event's. For example, account T1
                // editing an event owned by T2 lands here.
                return new ResultMessageBean(false, "无权操作");
            }
            // The whole bound bean goes to the service, so the update uses the request's fields as
            // sent; the stored event is read only for the check.
            classEventService.updateClassEvent(classEvent);
        }catch (Exception e){
            // Unlike the add and query services, nothing is printed here, and the caller gets only
            // the failure message.
            return new ResultMessageBean(false, "更新失败");
        }
        return true;
    }
}
