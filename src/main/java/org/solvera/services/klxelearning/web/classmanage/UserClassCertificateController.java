/*
 * Lists the class certificates of the logged-in user through a single handler. It takes the user
 * from the session attribute LOGIN_PLUGIN_SESSION_NAME and pins the bound query to that user's id.
 * The service result is stored back on the query, which Spring MVC exposes to the view, and the
 * handler returns an empty view name.
 */
package org.solvera.services.klxelearning.web.classmanage;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.solvera.components.gtclasses.classstu.bean.UserCertificateQuery;
import org.solvera.components.gtclasses.classstu.service.IClassStuService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 用户班级证书
 */
@Controller("org.solvera.services.klxelearning.web.classmanage.UserClassCertificateController")
@RequestMapping("/user/userclass/usercertificate")
public class UserClassCertificateController {

    Log logger = LogFactory.getLog(this.getClass());

    //班级学员service
    @Autowired
    @Qualifier("org.solvera.components.gtclasses.classstu.service.impl.ClassStuServiceImpl")
    private IClassStuService classStuService;

    /**
     * 获取用户证书列表
     */
    @RequestMapping("/findUserClassCertificateList")
    public String findUserClassCertificateList(UserCertificateQuery userCertificateQuery, Model model, HttpServletRequest request, HttpServletResponse response) throws Exception {

        IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");

        // Any user id bound from request parameters is overwritten with the session user's id
        // before the service runs.
        userCertificateQuery.setQueryUserId(thisUser.getEntityID());
        // The result list is kept on the query object rather than added to the Model, so the view
        // reads it from there.
        userCertificateQuery.setResultList(classStuService.findUserClassCertificateList(userCertificateQuery));
        return "";
    }
}
