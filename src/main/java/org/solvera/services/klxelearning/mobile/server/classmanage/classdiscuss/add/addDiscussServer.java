/*
 * Handles addClassDiscuss. It builds a ClassDiscussBean from the request parameters and stamps it
 * with the current portal user's ID and name, verify state 1 and the current time. It picks the
 * discussion type from the user's extended account info, then stores the bean through the
 * class-manage service. Success returns Boolean true; any exception in the block returns a failure
 * ResultMessageBean instead.
 */
package org.solvera.services.klxelearning.mobile.server.classmanage.classdiscuss.add;

import java.util.Date;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.classdiscuss.bean.ClassDiscussBean;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.bean.ResultMessageBean;
import org.solvera.services.klxelearning.service.classmanage.IClassManageService;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service(value = "org.solvera.services.klxelearning.mobile.server.classmanage.classdiscuss.add.addDiscussServer")
public class addDiscussServer extends DispatcherAbstractServiceImpl {

    @Autowired
    @Qualifier(value = "org.solvera.services.klxelearning.service.classmanage.impl.ClassManageServiceImpl")
    IClassManageService classManageService;

    public addDiscussServer() {
    }

    @Override
    public String getServiceCode() {
        return "addClassDiscuss";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    protected Object doProcess(HttpServletRequest request) {
        try {
            ClassDiscussBean classDiscuss=HttpServletRequestUtils.paramToObj(request,ClassDiscussBean.class);
            IAuthenticatedUser thisUser= PortalUserHolder.getCurrentUser(request);
            // Verify state 1 is the same value QueryDiscussService asks for with
            // setQueryVerifyState(1), so posts stored here match that listing filter.
            classDiscuss.setVerifyState(1);
            classDiscuss.setUserId(thisUser.getEntityID());
            classDiscuss.setUserName(thisUser.getName());
            classDiscuss.setModifyTime(new Date());
            //判断类型
            classDiscuss.setDiscussType(2);//普通学员
            // Unchecked cast to a string map; a null user or null map throws inside the try and
            // yields the failure result.
            Map<String,String> map=(Map<String,String>)thisUser.getExtendAccountInfo();
            if(PropertyUtil.objectNotEmpty(map.get("teacherId"))){
                classDiscuss.setDiscussType(1);//老师
            }
            classManageService.addClassDiscuss(classDiscuss);
        } catch (Exception e) {
            return new ResultMessageBean(false, "添加失败");
        }
        return true;
    }

}
