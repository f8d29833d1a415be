/*
 * Handles the logged-in user's own profile under /user/userinfo: reading and editing base user
 * data, uploading a head photo, changing the password, reading the manager contact setting,
 * showing and removing account bindings, binding and unbinding a mobile phone, and counting
 * certificates. Handlers that change the user write to the matching service and then pass the
 * edited AuthenticatedUserImpl to PortalUserHolder.rebuildCurrentUser, so the session copy matches
 * what was stored. The phone handlers share a session code string written elsewhere under
 * "phoneCodeForRecover", plus the image captcha under "_session_captcha_". Apart from preFixPwd,
 * each handler returns an empty view name and reports through the model.
 */
package org.solvera.services.klxelearning.web.usercenter.userinfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.solvera.components.certificate.stu.service.ICertificateStuService;
import org.solvera.components.gtattachment.bean.AttachmentBean;
import org.solvera.components.gtattachment.service.IAttachmentService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;
import org.solvera.components.userinfo.account.bean.AccountBean;
import org.solvera.components.userinfo.account.service.IAccountService;
import org.solvera.components.userinfo.accountlogin.bean.AccountLoginBean;
import org.solvera.components.userinfo.accountlogin.bean.AccountLoginQuery;
import org.solvera.components.userinfo.accountlogin.service.IAccountLoginService;
import org.solvera.components.userinfo.baseuser.bean.BaseUserBean;
import org.solvera.components.userinfo.baseuser.service.IBaseUserService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.module.config.ConfigHolder;
import org.solvera.core.web.token.WebToken;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.multipart.MultipartFile;

@Controller("org.solvera.services.klxelearning.web.usercenter.userinfo.UserInfoController")
@RequestMapping("/user/userinfo")
public class UserInfoController {

    @Autowired
    @Qualifier("org.solvera.components.userinfo.baseuser.service.impl.BaseUserServiceImpl")
    private IBaseUserService baseUserService;

    @Autowired
    @Qualifier("org.solvera.components.gtattachment.service.impl.DefaultAttachmentServiceImpl")
    private IAttachmentService attachmentService;

    @Autowired
    @Qualifier("org.solvera.components.userinfo.account.service.impl.AccountServiceImpl")
    private IAccountService accountService;

    @Autowired
    @Qualifier("org.solvera.components.userinfo.accountlogin.service.impl.AccountLoginServiceImpl")
    private IAccountLoginService accountLoginService;

    @Autowired
    @Qualifier("org.solvera.components.certificate.stu.service.impl.CertificateStuServiceImpl")
    private ICertificateStuService certificateStuService;

    /**
     * 页面跳转
     */
    @RequestMapping("/preFixPwd")
    @WebToken(handle = WebToken.TokenHandleType.GENERATE)
    public String preFixPwd() {
        // This is the only handler that names a template; the GENERATE token annotation is
        // attached to this page load.
        return "userspace/securitysetting/fixpwd.ftl";
    }

    @RequestMapping("/findUserInfo")
    public String findUserInfo(HttpServletRequest request, HttpServletResponse response, Model model) throws Exception {
        AuthenticatedUserImpl currentUser = PortalUserHolder.getCurrentUser(request);
        BaseUserBean baseUser = baseUserService.findBaseUserById(currentUser.getEntityID());
        Map<String, String> customMap = currentUser.getExtendAccountInfo();
        // When the session user's extended info has an organizationId, it replaces the
        // organisation id and name loaded from storage, but only for this response.
        if (PropertyUtil.objectNotEmpty(customMap.get("organizationId"))) {
            baseUser.setOptId(customMap.get("organizationId"));
            baseUser.setOptName(customMap.get("organizationName"));
        }
        model.addAttribute("userInfo",baseUser);
        return "";
    }

    @RequestMapping("/updateUserInfo")
    public String updateUserInfo(BaseUserBean userInfo, HttpServletRequest request, HttpServletResponse response, Model model) throws Exception {
        AuthenticatedUserImpl currentUser = PortalUserHolder.getCurrentUser(request);
        // The user id is forced to the session user, so bound parameters cannot point the update
        // at another user.
        userInfo.setUserId(currentUser.getEntityID());
        // isSuccess is true when the service reports more than zero updated rows.
        model.addAttribute("isSuccess",baseUserService.updateBaseUser(userInfo)>0);
        // The nickname is copied into the session user whatever the update count was, and then
        // published by rebuildCurrentUser.
        currentUser.setNickName(userInfo.getNickName());
        PortalUserHolder.rebuildCurrentUser(request,currentUser);
        return "";
    }

    @RequestMapping("/uploadUserPhoto")
    public String uploadUserPhoto(MultipartFile file, HttpServletRequest request, HttpServletResponse response, Model model) throws Exception {
        //获得当前的用户对象
        AuthenticatedUserImpl currentUser = PortalUserHolder.getCurrentUser(request);
        //随机生成文件名称
        String filePath = System.getProperty("java.io.tmpdir") + File.separator + UUID.randomUUID().toString();
        // The upload is first written to a file named by a random UUID in java.io.tmpdir, so
        // parallel uploads do not overwrite one another.
        File f = new File(filePath);
        //将文件输入到指定路径下
        file.transferTo(f);

        //构建文件bean
        AttachmentBean attachment = new AttachmentBean();
        // The cast to int truncates the long size, so a file larger than 2^31−1 bytes would be
        // recorded with a wrapped, negative size.
        attachment.setAttachsize((int) file.getSize());
        //设置文件名称等信息后存储附件
        String fileName = file.getOriginalFilename();
        attachment.setAttachname(fileName);
        attachment.setUpload_time(System.currentTimeMillis());
        attachment.setUploaduserid(currentUser.getEntityID());
        attachment.setUploadusername(currentUser.getName());
        // The attachment service receives the temporary path. Its id is read only after this call
        // (below), which relies on saveAttachment filling it in.
        attachmentService.saveAttachment(attachment, filePath);
        // deleteOnExit removes the temporary file only when the JVM shuts down, not at the end of
        // this request.
        f.deleteOnExit();

        String attachid = attachment.getAttachid();

        //修改用户头像
        BaseUserBean userInfo = new BaseUserBean();
        // The bean carries only the user id and the new head photo id, so the update is meant to
        // touch just those fields.
        userInfo.setUserId(currentUser.getEntityID());
        userInfo.setHeadPhoto(attachid);
        baseUserService.updateBaseUser(userInfo);

        //为了方便数据回显
        Map<String, Object> extendAccountInfo = currentUser.getExtendAccountInfo();
        // Putting the new id into the session user's extended info lets later pages show the new
        // photo without reloading the user.
        extendAccountInfo.put("headPhoto",attachid);
        PortalUserHolder.rebuildCurrentUser(request, currentUser);

        // Added without a name, so Spring stores it under "attachmentBean".
        model.addAttribute(attachment);

        String requestURI = request.getRequestURI();
        // Requests whose URI does not end in .json or .jsonp also get a script written to the
        // response body that calls updataimg in the parent window with the new id. For example,
        // /user/userinfo/uploadUserPhoto gets the script and /user/userinfo/uploadUserPhoto.json
        // does not.
        if (!requestURI.endsWith(".json") && !requestURI.endsWith(".jsonp")) {
            String result = "<script type=\"text/javascript\">window.parent.updataimg('" + attachid + "');</script>";
            response.getWriter().write(result);
        }
        return "";
    }

    @RequestMapping("/updateUserPwd")
    public String updateUserPwd(String oldPassword, String password, HttpServletRequest request, HttpServletResponse response, Model model) throws Exception {
        //获得当前的用户对象
        AuthenticatedUserImpl currentUser = PortalUserHolder.getCurrentUser(request);
        //判断原密码是否正确
        if (!currentUser.getPassword().equals(oldPassword)) {
            // A wrong old password throws here, before anything is changed in the session or in
            // storage.
            throw new Exception("原密码错误");
        }
        // The account id needed for the update comes from the session user's extended info, not
        // from the request.
        Map<String, Object> extendAccountInfo = currentUser.getExtendAccountInfo();
        //修改当前用户存储对象中的密码
        currentUser.setPassword(password);

        // Only the password and account id are set, so the update is limited to that account's
        // password.
        AccountBean account = new AccountBean();
        account.setPassword(password);
        account.setAccountId((String)extendAccountInfo.get("accountId"));
        accountService.updateAccount(account);

        // Runs only after updateAccount returns, so the rebuilt session carries the new password.
        PortalUserHolder.rebuildCurrentUser(request, currentUser);
        return "";
    }

    @RequestMapping("/findManagerInformation")
    public String findManagerInformation(HttpServletRequest request, HttpServletResponse response, Model model) throws Exception {
        // The value is read from the named config module under the key manager_contact_information
        // and passed through to the model unchanged.
        model.addAttribute("managerInformation", (String)ConfigHolder.getConfigValue("org.solvera.services.klxelearning.componentsext.config","manager_contact_information"));
        return "";
    }

    @RequestMapping("/userBindInfo")
    public String userBindInfo(HttpServletRequest request, HttpServletResponse response, Model model) throws Exception {
        IAuthenticatedUser authUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
        BaseUserBean baseUser = baseUserService.findBaseUserById(authUser.getEntityID());
        AccountLoginQuery loginQuery = new AccountLoginQuery();
        loginQuery.setQueryAccountId(baseUser.getAccountId());
        // Login records are matched by the user's account id and login way "5".
        loginQuery.setQueryLoginWay("5");
        List<?> wxUserList = accountLoginService.findAccountLoginList(loginQuery);
        boolean wxBind = false;
        // wxBind is true as soon as at least one matching login record exists.
        if(PropertyUtil.objectNotEmpty(wxUserList)){
            wxBind = true;
        }
        model.addAttribute("wxBind",wxBind);
        boolean phoneBind = false;
        // phoneBind needs a loaded user with a non-empty phoneIsBind equal to 1. Any other value,
        // including 2 as set by phoneCancelBind, gives false.
        if(PropertyUtil.objectNotEmpty(baseUser) && PropertyUtil.objectNotEmpty(baseUser.getPhoneIsBind())
                &&1 == baseUser.getPhoneIsBind()){
            phoneBind = true;
        }
        model.addAttribute("phoneBind",phoneBind);
        return "";
    }

    @RequestMapping("/wxCancelBind")
    public String wxCancelBind(HttpServletRequest request, HttpServletResponse response, Model model) throws Exception {
        IAuthenticatedUser authUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
        BaseUserBean baseUser = baseUserService.findBaseUserById(authUser.getEntityID());
        AccountLoginQuery loginQuery = new AccountLoginQuery();
        loginQuery.setQueryAccountId(baseUser.getAccountId());
        loginQuery.setQueryLoginWay("5");
        List<AccountLoginBean> wxUserList = accountLoginService.findAccountLoginList(loginQuery);
        if(PropertyUtil.objectNotEmpty(wxUserList)){
            // Only the first matching record is deleted. If several exist, the rest stay, and an
            // empty list deletes nothing.
            String[] enityIds = new String[]{wxUserList.get(0).getAccountLoginId()};
            accountLoginService.deleteAccountLogin(enityIds);
        }
        return "";
    }

    @RequestMapping("/phoneBind")
    public String phoneBind(HttpServletRequest request, HttpServletResponse response, Model model) throws Exception {
        IAuthenticatedUser authUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
        HttpSession session = request.getSession();
        boolean isSuccess = false;
        String message = "";

        String phoneCode = request.getParameter("phoneCode");
        String mobilePhone = request.getParameter("mobilePhone");
        String verificationCode = request.getParameter("verificationCode");
        Object randomNum = session.getAttribute("phoneCodeForRecover");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date();
        // A missing session code or an empty submitted code fails at once, and the stored code is
        // kept.
        if(randomNum == null || phoneCode == null || "".equals(phoneCode)){
            message = "手机验证码错误";
        }else{
            // The session code is read as underscore-separated parts: [0] the code, [1] its
            // generation time as "yyyy-MM-dd HH:mm", and [2] the phone number it was sent to. Both
            // the code and the phone must match before the time is checked.
            String[] codes = ((String)randomNum).split("_");
            //验证码须是发往该手机号的
            if(codes[0].equals(phoneCode) && codes.length > 2 && codes[2].equals(mobilePhone)){
                //提交时间减去生成时间
                Date generateDate = dateFormat.parse(codes[1]);
                long time=date.getTime() - generateDate.getTime();
                // The age counts whole minutes, and the stored time has no seconds. So a code
                // stored as 10:00 and submitted at 10:10:59 is 10 minutes old and still valid,
                // while one submitted at 10:11 is expired.
                if(time/1000/60 > 10){
                    message = "手机验证码过期";
                }else{
                    if(mobilePhone != null && !"".equals(mobilePhone)){
                        // Besides the phone code, the submitted verificationCode must equal the
                        // session image captcha, compared after upper-casing both, so "ab3d"
                        // matches "AB3D".
                        String sessionCaptcha = (String) request.getSession().getAttribute("_session_captcha_");
                        if(sessionCaptcha != null && !"".equals(sessionCaptcha) && sessionCaptcha.toUpperCase().equals(verificationCode.toUpperCase())){
                            BaseUserBean baseUser = baseUserService.findBaseUserById(authUser.getEntityID());
                            // If the user cannot be loaded, nothing is saved: message stays empty
                            // and isSuccess stays false.
                            if(PropertyUtil.objectNotEmpty(baseUser)){
                                baseUser.setMobilePhone(mobilePhone);
                                baseUser.setPhoneIsBind(1);
                                // The loaded account password is set to an empty string before the
                                // user is saved.
                                baseUser.getUserAccount().setPassword("");
                                baseUserService.updateBaseUser(baseUser);
                                isSuccess = true;
                                message = "手机号绑定成功";
                                // The phone code is removed only after a successful bind or after
                                // a mismatch (below). An expired code or a failed captcha leaves
                                // it in the session.
                                session.removeAttribute("phoneCodeForRecover");
                            }
                        }else{
                            message = "验证码错误";
                        }
                    }else{
                        message = "绑定手机号为空";
                    }
                }
            }else{
                message = "手机验证码错误";
                //猜错一次即作废，须重新获取
                session.removeAttribute("phoneCodeForRecover");
            }
        }
        // Every outcome is reported through isSuccess and message; no failure in this flow throws.
        model.addAttribute("isSuccess", isSuccess);
        model.addAttribute("message", message);

        return "";
    }

    @RequestMapping("/phoneCancelBind")
    public String phoneCancelBind(HttpServletRequest request, HttpServletResponse response, Model model) throws Exception {
        IAuthenticatedUser authUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
        HttpSession session = request.getSession();
        boolean isSuccess = false;
        String message = "";

        String phoneCode = request.getParameter("phoneCode");
        String mobilePhone = request.getParameter("mobilePhone");
        String verificationCode = request.getParameter("verificationCode");
        Object randomNum = session.getAttribute("phoneCodeForRecover");

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date();
        // The checks mirror phoneBind step for step, sharing the same session code, ten-minute
        // limit and captcha rule.
        if(randomNum == null || phoneCode == null || "".equals(phoneCode)){
            message = "手机验证码错误";
        }else{
            String[] codes = ((String)randomNum).split("_");
            //验证码须是发往该手机号的
            if(codes[0].equals(phoneCode) && codes.length > 2 && codes[2].equals(mobilePhone)){
                //提交时间减去生成时间
                Date generateDate = dateFormat.parse(codes[1]);
                long time=date.getTime() - generateDate.getTime();
                if(time/1000/60 > 10){
                    message = "手机验证码过期";
                }else{
                    if(mobilePhone != null && !"".equals(mobilePhone)){
                        String sessionCaptcha = (String) request.getSession().getAttribute("_session_captcha_");
                        if(sessionCaptcha != null && !"".equals(sessionCaptcha) && sessionCaptcha.toUpperCase().equals(verificationCode.toUpperCase())){
                            BaseUserBean baseUser = baseUserService.findBaseUserById(authUser.getEntityID());
                            if(PropertyUtil.objectNotEmpty(baseUser)){
                                // Unbinding also requires the submitted phone to equal the number
                                // already stored for the user.
                                if(mobilePhone.equals(baseUser.getMobilePhone())){
                                    // phoneIsBind becomes 2 and the stored number is cleared,
                                    // which makes userBindInfo report phoneBind as false.
                                    baseUser.setPhoneIsBind(2);
                                    baseUser.getUserAccount().setPassword("");
                                    baseUser.setMobilePhone("");
                                    baseUserService.updateBaseUser(baseUser);
                                    isSuccess = true;
                                    message = "手机号解绑成功";
                                    session.removeAttribute("phoneCodeForRecover");
                                }else{
                                    message = "输入手机号不是绑定手机号";
                                }
                            }
                        }else{
                            message = "验证码错误";
                        }
                    }else{
                        message = "绑定手机号为空";
                    }
                }
            }else{
                message = "手机验证码错误";
                //猜错一次即作废，须重新获取
                session.removeAttribute("phoneCodeForRecover");
            }
        }
        model.addAttribute("isSuccess", isSuccess);
        model.addAttribute("message", message);

        return "";
    }

    /**
     * 查询当前用户的证书数量
     */
    @RequestMapping("/countUserCertificateNum")
    public String countUserCertificateNum(Model model, HttpServletRequest request, HttpServletResponse response) throws Exception {
        // The user comes from the "LOGIN_PLUGIN_SESSION_NAME" session attribute. The certificate
        // count is stored under userCertificateNum exactly as the service returns it.
        IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
        model.addAttribute("userCertificateNum", certificateStuService.countUserCertificateNum(thisUser.getEntityID()));
        return "";
    }

}
