/*
 * Answers whether a user name and password from the request match a security-workbench user, under
 * service code "weChatCheckPwd" version "1_0_0". The result is a bare boolean, not a status map.
 */
package org.solvera.services.klxelearning.mobile.server.wechat.checkpwd;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.securityworkbench.bean.SwbUserEntity;
import org.solvera.components.securityworkbench.service.ISwbUserService;
import org.solvera.components.userinfo.baseuser.service.impl.BaseUserServiceImpl;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.wechat.checkpwd.CheckPwdServer_V_1_0_0")
public class CheckPwdServer_V_1_0_0 extends DispatcherAbstractServiceImpl {

    @Autowired
    @Qualifier("org.solvera.components.securityworkbench.service.impl.SwbUserServiceImpl")
    private ISwbUserService swbUserService;

    @Override
    public String getServiceCode() {
        return "weChatCheckPwd";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        // The result stays false unless a user is found and the password matches, so an unknown
        // user name also gives false.
        boolean flag = false;

        String username = request.getParameter("username");
        String password = request.getParameter("password");

        SwbUserEntity swbUser = swbUserService.findSwbUser(username);

        if(PropertyUtil.objectNotEmpty(swbUser)){
            // The request password is encrypted with the base-user password generator before the
            // comparison, so the stored value is never compared with plain text.
            if(swbUser.getPassword().equals(BaseUserServiceImpl.getPwdGenerator().encrypt(password))){
                flag = true;
            }
        }

        return flag;
    }
}
