/*
 * Exposes two portal endpoints that report results through Spring model attributes rather than by
 * choosing a view. The lookup endpoint builds an AccountQuery from the user name, asks the account
 * service for matches, and signals the outcome with a boolean "flag" plus either the account or a
 * "message". The second endpoint hands credentials to the login service and stores its result.
 */
package org.solvera.services.klxelearning.web.userinfo;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.solvera.components.userinfo.account.bean.AccountBean;
import org.solvera.components.userinfo.account.bean.AccountQuery;
import org.solvera.components.userinfo.account.service.IAccountService;
import org.solvera.components.userinfo.login.service.IUserLoginService;
import org.solvera.components.utils.PropertyUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller("org.solvera.services.klxelearning.web.userinfo.PortalUserInfoController")
@RequestMapping("/portal/accountinfo")
public class PortalUserInfoController {
    @Autowired
    @Qualifier("org.solvera.components.userinfo.account.service.impl.AccountServiceImpl")
    private IAccountService accountService;

    @Autowired
    @Qualifier("org.solvera.components.userinfo.login.service.impl.UserLoginServiceImpl")
    private IUserLoginService userLoginService;

    @RequestMapping("/findUserInfoByUserName")
    public String findUserInfoByUserName(String userName, HttpServletRequest request, HttpServletResponse response, Model model) throws Exception{
        // A missing or empty user name returns early with flag false, so no query reaches the
        // account service.
        if (!PropertyUtil.objectNotEmpty(userName)){
            model.addAttribute("message", "请传入用户名");
            model.addAttribute("flag", false);
            return "";
        }
        AccountQuery accountQuery = new AccountQuery();
        accountQuery.setQueryUserName(userName);
        List<AccountBean> accountBeanList = accountService.findAccountList(accountQuery);
        // If several accounts match, only the first in the returned list's order is exposed; an
        // empty or null list takes the else branch instead.
        if (PropertyUtil.objectNotEmpty(accountBeanList)){
            model.addAttribute("accountInfo", accountBeanList.get(0));
            model.addAttribute("flag", true);
        }else {
            model.addAttribute("message", "相关账户信息不存在");
            model.addAttribute("flag", false);
        }
        return "";
    }

    @RequestMapping(value = "/findAccountPassWord", method = RequestMethod.POST)
    public String findAccountPassWord(String account, String password, HttpServletResponse response, Model model) throws Exception{
        // Whatever loginAuth returns for the pair is stored under "account"; unlike the lookup
        // endpoint, no "flag" or "message" is set.
        model.addAttribute("account", userLoginService.loginAuth(account, password));
        return "";
    }
}
