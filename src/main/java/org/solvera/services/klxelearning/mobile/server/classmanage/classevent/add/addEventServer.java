/*
 * Handles the mobile call that creates a class schedule entry. Request parameters are bound to a
 * ClassEventBean, and the logged-in account's teacherId is copied in when present. The bean is
 * then stamped with the current time and the published state and passed to the injected class
 * event service. Any exception along the way becomes a false ResultMessageBean instead of
 * propagating.
 */
package org.solvera.services.klxelearning.mobile.server.classmanage.classevent.add;

import java.util.Date;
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
 * 供移动端调用
 * 新增班级日程
 * @ClassName addEventServer
 */

@Service("org.solvera.services.klxelearning.mobile.server.classmanage.classevent.add.addEventServer")
public class addEventServer extends DispatcherAbstractServiceImpl {

    @Autowired
    @Qualifier("org.solvera.components.gtclasses.classevent.service.impl.ClassEventServiceImpl")
    private IClassEventService classEventService;
    /**
     * @return java.lang.String
     * @Description 返回当前服务的服务编码
     */
    @Override
    public String getServiceCode() {
        return "addClassEvent";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        try{
            ClassEventBean classEvent = HttpServletRequestUtils.paramToObj(request,ClassEventBean.class);
            // When the session holds no user under this key, the next line throws, and the catch
            // below reports failure rather than raising an error.
            IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
            Map<String, String> map = (Map<String, String>) thisUser.getExtendAccountInfo();
            // A teacherId sent as a request parameter survives only when the account has no
            // non-empty teacherId; otherwise the account value replaces it.
            if(PropertyUtil.objectNotEmpty(map.get("teacherId"))){
                classEvent.setTeacherId(map.get("teacherId"));
            }
            //设置日程为当前时间
            classEvent.setCreateDate(new Date());
            //设置日程为发布状态
            classEvent.setEventState(1);
            classEventService.addClassEvent(classEvent);
        }catch (Exception e){
            e.printStackTrace();
            return new ResultMessageBean(false, "添加失败");
        }
        // Success is plain Boolean true while failure is a ResultMessageBean, so callers receive
        // two different response shapes.
        return true;
    }
}
