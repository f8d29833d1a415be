/*
 * Binds a third-party identity to an existing account named in the request, after checking that
 * account's password, under service code "wechatBind" version "1_0_0". doProcess maps request
 * parameters to an AccessUser, looks up login info for the bind account, and loads that account's
 * login records. It stops early if the account is unknown, has no login records, or already has a
 * record with login way "5". It then compares the stored account password with the encrypted
 * request password before saving the OuterPlatformUserInfo. Each early stop returns the map with
 * isSuccess false and a message, and an exception is printed and reported the same way.
 */
package org.solvera.services.klxelearning.mobile.server.wechat.bind;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.applogin.bean.AccessUser;
import org.solvera.components.applogin.service.ILoginService;
import org.solvera.components.userinfo.account.bean.AccountBean;
import org.solvera.components.userinfo.account.service.IAccountService;
import org.solvera.components.userinfo.accountlogin.bean.AccountLoginBean;
import org.solvera.components.userinfo.accountlogin.bean.AccountLoginQuery;
import org.solvera.components.userinfo.accountlogin.service.IAccountLoginService;
import org.solvera.components.userinfo.baseuser.service.impl.BaseUserServiceImpl;
import org.solvera.components.userinfo.login.bean.LoginAuthBean;
import org.solvera.components.userinfo.login.service.IUserLoginService;
import org.solvera.components.userinfo.regist.bean.OuterPlatformUserInfo;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.wechat.bind.WeChatBindServer_V_1_0_0")
public class WeChatBindServer_V_1_0_0 extends DispatcherAbstractServiceImpl {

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
    @Qualifier("org.solvera.components.userinfo.account.service.impl.AccountServiceImpl")
    private IAccountService accountService;

    @Override
    public String getServiceCode() {
        return "wechatBind";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        Map<String,Object> map = new HashMap<String, Object>();
        // Success is assumed up front. Each check below overwrites it and returns at once, so
        // later checks and the save run only when every earlier check has passed.
        map.put("isSuccess",true);
        AccessUser accessUser = new AccessUser();
        try {
            // 使用utils转换实体类
            accessUser = HttpServletRequestUtils.paramToObj(request,AccessUser.class);

            String password = accessUser.getPassword();

            // A null result means no login exists for the given bind account. Otherwise the
            // account id it carries drives both lookups below.
            LoginAuthBean loginInfo = userLoginService.getLoginInfo(accessUser.getBindAccount());

            if(loginInfo == null){
                map.put("isSuccess",false);
                map.put("Message","账号不存在，请重试");
                return map;
            }

            AccountLoginQuery loginQuery = new AccountLoginQuery();

            loginQuery.setQueryAccountId(loginInfo.getAccountId());

            List<AccountLoginBean> loginList = accountLoginService.findAccountLoginList(loginQuery);

            // An empty or missing login list is treated as an unknown account and gets the same
            // message as a null login info.
            if(!PropertyUtil.objectNotEmpty(loginList)){
                map.put("isSuccess",false);
                map.put("Message","账号不存在，请重试");
                return map;
            }

            for (AccountLoginBean loginBean : loginList) {
                // Any existing record with login way "5" blocks the bind, whichever record it is,
                // and no new record is saved.
                if("5".equals(loginBean.getLoginWay())){
                    map.put("isSuccess",false);
                    map.put("Message","绑定账号失败，该账号已绑定其他微信，请重试");
                    return map;
                }
            }

            //密码是账号的,不论账号有哪些登录方式都要校验
            AccountBean accountBean = accountService.findAccountById(loginInfo.getAccountId());
            // The request password is encrypted with the base-user service's password generator
            // and compared with the stored value. A missing account bean or stored password raises
            // an exception that the catch block reports.
            if(!accountBean.getPassword().equals(BaseUserServiceImpl.getPwdGenerator().encrypt(password))){
                map.put("isSuccess",false);
                map.put("Message","密码错误，请重试");
                return map;
            }

            String accessType = accessUser.getAccessType();
            String loginWay = "";
            // As in the auto-bind service, only access type "wx" maps to login way "5". Any other
            // access type saves an empty login way.
            if("wx".equals(accessType)){
                loginWay = "5";
            }

            // 保存第三方平台账号绑定信息
            OuterPlatformUserInfo authUserInfo = new OuterPlatformUserInfo(accessUser.getUid(),accessUser.getNickName(),null, loginWay,accessUser.getBindAccount());
            // The record is keyed to the bind account from the request, not to a signed-in user,
            // so this path works without a portal session.
            userLoginService.save3rdPlatformUser(authUserInfo);
        }catch (Exception e){
            // The stack trace is printed before the failure map is filled, so the error is visible
            // on the server as well as in "Message".
            e.printStackTrace();
            map.put("isSuccess",false);
            map.put("Message",e.getMessage());
        }
        return map;
    }
}
