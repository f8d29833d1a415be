/*
 * Links a third-party identity sent in the request to the portal user already signed in on this
 * request, under service code "wxAutoBind" version "1_0_0". doProcess reads the request parameters
 * into an AccessUser and resolves the current user to an account through the base-user service. It
 * then lists that account's login records and refuses the bind if any record already has login way
 * "5". Otherwise it saves an OuterPlatformUserInfo tying the request's uid and nickname to the
 * current user name. The caller gets a map whose "isSuccess" flag stays true unless an exception
 * occurred, in which case "Message" carries the exception text.
 */
package org.solvera.services.klxelearning.mobile.server.wechat.autobind;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.applogin.bean.AccessUser;
import org.solvera.components.applogin.exception.AccountBindedException;
import org.solvera.components.applogin.service.ILoginService;
import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;
import org.solvera.components.userinfo.accountlogin.bean.AccountLoginBean;
import org.solvera.components.userinfo.accountlogin.bean.AccountLoginQuery;
import org.solvera.components.userinfo.accountlogin.service.IAccountLoginService;
import org.solvera.components.userinfo.baseuser.bean.BaseUserBean;
import org.solvera.components.userinfo.baseuser.service.IBaseUserService;
import org.solvera.components.userinfo.login.service.IUserLoginService;
import org.solvera.components.userinfo.regist.bean.OuterPlatformUserInfo;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.wechat.autobind.AutoBindServer")
public class AutoBindServer extends DispatcherAbstractServiceImpl {

    @Autowired
    @Qualifier("org.solvera.components.applogin.service.impl.LoginServiceImpl")
    private ILoginService loginService;

    @Autowired
    @Qualifier("org.solvera.components.userinfo.login.service.impl.UserLoginServiceImpl")
    private IUserLoginService userLoginService;

    @Autowired
    @Qualifier("org.solvera.components.userinfo.accountlogin.service.impl.AccountLoginServiceImpl")
    private IAccountLoginService accountLoginService;

    @Autowired
    @Qualifier("org.solvera.components.userinfo.baseuser.service.impl.BaseUserServiceImpl")
    private IBaseUserService baseUserService;

    @Override
    public String getServiceCode() {
        return "wxAutoBind";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        // The map starts as success and is switched to failure only in the catch block, so every
        // error, including a refused bind, comes back through the same two keys.
        Map<String,Object> map = new HashMap<String, Object>();
        map.put("isSuccess",true);
        AccessUser accessUser = new AccessUser();
        try {
            // 使用utils转换实体类
            accessUser = HttpServletRequestUtils.paramToObj(request,AccessUser.class);

            AccountLoginQuery loginQuery = new AccountLoginQuery();

            // The signed-in user is read from the request's portal session, and its entity id is
            // passed on as the base-user id that leads to the account id.
            AuthenticatedUserImpl currentUser = PortalUserHolder.getCurrentUser(request);

            BaseUserBean baseUser = baseUserService.findBaseUserById(currentUser.getEntityID());

            loginQuery.setQueryAccountId(baseUser.getAccountId());

            // Every login record of the account is returned, whatever its login way, so the check
            // below sees all existing bindings.
            List<AccountLoginBean> loginList = accountLoginService.findAccountLoginList(loginQuery);

            for (AccountLoginBean loginBean : loginList) {
                if("5".equals(loginBean.getLoginWay())){
                    // The exception is thrown rather than returned so that the catch below turns
                    // it into isSuccess false with this message, and nothing is saved.
                    throw new AccountBindedException("绑定账号失败，该账号已绑定其他微信，请重试");
                }
            }

            String accessType = accessUser.getAccessType();
            String loginWay = "";
            // Only access type "wx" maps to login way "5". Any other value leaves the login way
            // empty, and the record is still saved with that empty value.
            if("wx".equals(accessType)){
                loginWay = "5";
            }

            // 保存第三方平台账号绑定信息
            OuterPlatformUserInfo authUserInfo = new OuterPlatformUserInfo(accessUser.getUid(),accessUser.getNickName(),null, loginWay,currentUser.getUserName());
            // The binding is stored against the signed-in user's user name, not against any
            // account name taken from the request.
            userLoginService.save3rdPlatformUser(authUserInfo);
        }catch (Exception e){
            map.put("isSuccess",false);
            map.put("Message",e.getMessage());
        }
        return map;
    }
}
