/*
 * Registers an organization user from the request parameters. When a uid parameter is present, it
 * also links that uid to the new account as a third-party login with way "5". The user name and
 * the uid are both checked against existing login accounts before anything is written, so a
 * rejected request writes nothing. Organization errors pass their own message back, and any other
 * exception is reported as a generic registration failure.
 */
package org.solvera.services.klxelearning.mobile.server.wechat.orgregisterbind;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.applogin.service.ILoginService;
import org.solvera.components.organization.OrganizationException;
import org.solvera.components.organization.orguser.bean.OrgUserBean;
import org.solvera.components.organization.orguser.service.IOrgUserService;
import org.solvera.components.userinfo.accountlogin.service.IAccountLoginService;
import org.solvera.components.userinfo.login.service.IUserLoginService;
import org.solvera.components.userinfo.regist.bean.OuterPlatformUserInfo;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.wechat.orgregisterbind.OrgRegisterBindService")
public class OrgRegisterBindService extends DispatcherAbstractServiceImpl {
    @Autowired
    @Qualifier("org.solvera.components.userinfo.login.service.impl.UserLoginServiceImpl")
    private IUserLoginService userLoginService;
    @Autowired
    @Qualifier("org.solvera.components.organization.orguser.service.impl.OrgUserServiceImpl")
    private IOrgUserService orgUserService;
    @Autowired
    @Qualifier("org.solvera.components.applogin.service.impl.LoginServiceImpl")
    private ILoginService loginService;
    @Autowired
    @Qualifier("org.solvera.components.userinfo.accountlogin.service.impl.AccountLoginServiceImpl")
    private IAccountLoginService accountLoginService;
    @Override
    public String getServiceCode() {
        return "orgRegisterBind";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        // Starts as success and every failing path replaces it, so reaching the end unchanged
        // means the user was added and, if a uid was given, linked.
        ResultMessageBean message = new ResultMessageBean(true,"成功");
        OrgUserBean orgUser = new OrgUserBean();
        // Read directly so it can gate both the duplicate check and the third-party link below.
        String uid = request.getParameter("uid");
        try{

            orgUser = HttpServletRequestUtils.paramToObj(request,OrgUserBean.class);
            // The submitted user name must not already resolve to a login account.
            if(PropertyUtil.objectNotEmpty(accountLoginService.findAccountByLoginAccount(orgUser.getUserName()))){
                message = new ResultMessageBean(false,"账号已存在");
                return message;
            }
            // A uid that already resolves to a login account is refused, so one uid cannot be
            // bound to two accounts. An empty or absent uid skips this check and the link below.
            if(PropertyUtil.objectNotEmpty(uid)&&PropertyUtil.objectNotEmpty(accountLoginService.findAccountByLoginAccount(uid))){
                message = new ResultMessageBean(false,"微信已绑定其他账号");
                return message;
            }
            orgUserService.addOrgUser(orgUser);
            if(PropertyUtil.objectNotEmpty(uid)){
                // The third argument is left null, and the new user's nick name and user name are
                // paired with the uid under login way "5".
                OuterPlatformUserInfo authUserInfo = new OuterPlatformUserInfo(uid, orgUser.getNickName(), null, "5", orgUser.getUserName());
                userLoginService.save3rdPlatformUser(authUserInfo);
            }
        } catch (OrganizationException e){
            e.printStackTrace();
            message = new ResultMessageBean(false,e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            message = new ResultMessageBean(false,"注册账号失败");
        }


        return message;
    }

}
