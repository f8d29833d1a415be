/*
 * Lists the resources of the logged-in user through a single GET endpoint. Spring binds request
 * parameters into a UserResourceQuery, then the handler overwrites its user id with the session
 * user's id and stores the service result inside the same query object. Because the query is a
 * handler argument, Spring also places it in the model, so the result reaches the view inside that
 * object.
 */
package org.solvera.services.klxelearning.web.usercenter.resource;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtresource.userresource.bean.UserResourceQuery;
import org.solvera.components.gtresource.userresource.service.IUserResourceService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller("org.solvera.services.klxelearning.web.usercenter.resource.UserResourceController")
@RequestMapping(value = "/user/resource")
public class UserResourceController {

    @Autowired
    @Qualifier("org.solvera.components.gtresource.userresource.service.imp.UserResourceService")
    IUserResourceService userResourceService;

    @RequestMapping(value = "/findResourceByUser", method = RequestMethod.GET)
    public String findResourceByUser(UserResourceQuery userResourceQuery,Model model,HttpServletRequest request)throws Exception{
        // The user comes from the "LOGIN_PLUGIN_SESSION_NAME" session attribute. Without it,
        // authUser is null and the next line throws.
        IAuthenticatedUser authUser = (IAuthenticatedUser)request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
        // Any userId bound from request parameters is replaced here, so the lookup is always for
        // the session user.
        userResourceQuery.setUserId(authUser.getEntityID());
        // The list is returned inside the query bean rather than as its own model attribute. The
        // view reads it from the "userResourceQuery" attribute that Spring adds for the bound
        // argument.
        userResourceQuery.setResultList(userResourceService.findResourceByUser(userResourceQuery));
        return "";
    }

}
