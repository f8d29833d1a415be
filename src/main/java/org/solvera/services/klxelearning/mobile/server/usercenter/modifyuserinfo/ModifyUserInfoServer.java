/*
 * Updates the logged-in user's profile from the request parameters and refreshes the session's
 * user object. doProcess maps the parameters onto a BaseUserBean, sets its user id to the current
 * user's id and saves it through the base user service. It then copies the new nickname into the
 * session user and rebuilds it through PortalUserHolder. A failure while mapping or saving is
 * logged and returned as an error message, and the session is left unchanged.
 */
package org.solvera.services.klxelearning.mobile.server.usercenter.modifyuserinfo;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;
import org.solvera.components.userinfo.baseuser.bean.BaseUserBean;
import org.solvera.components.userinfo.baseuser.service.IBaseUserService;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 修改用户个人信息
 *
 */
@Service("org.solvera.services.klxelearning.mobile.server.usercenter.modifyuserinfo.ModifyUserInfoServer")
public class ModifyUserInfoServer extends DispatcherAbstractServiceImpl{
    private Log log = LogFactory.getLog(this.getClass());
    @Autowired
    @Qualifier("org.solvera.components.userinfo.baseuser.service.impl.BaseUserServiceImpl")
    private IBaseUserService baseUserService;

    @Override
    public String getServiceCode() {
        return "modifyUserInfo";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        AuthenticatedUserImpl currentUser = PortalUserHolder.getCurrentUser(request);
        BaseUserBean userInfo = new BaseUserBean();
        try{
            //设置用户信息
             userInfo = HttpServletRequestUtils.paramToObj(request, BaseUserBean.class);
             // Setting the id after mapping replaces any userId given in the parameters, so the
             // update always targets the current user.
             userInfo.setUserId(currentUser.getEntityID());
             //修改用户信息
             baseUserService.updateBaseUser(userInfo);
        }catch (Exception e){
            log.error(e.getMessage());
            return new ResultMessageBean(false,"系统错误,请联系管理员");
        }
        //重置session中的信息
        currentUser.setNickName(userInfo.getNickName());
        PortalUserHolder.rebuildCurrentUser(request, currentUser);
        return new ResultMessageBean(true,"用户信息维护成功");
    }
}
