/*
 * Handles POSTed comments on an information item: when the bound bean has an information ID, it
 * fills in state, time and author from the session user, stores the comment through the message
 * service and reports the outcome in a JsonObject added to the model.
 */
package org.solvera.services.klxelearning.web.information;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.solvera.components.information.InformationConstants;
import org.solvera.components.information.informationmsg.bean.InformationMsgBean;
import org.solvera.components.information.informationmsg.service.IInformationMsgService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.web.json.JsonObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * 信息评论Controller层
 */
@RequestMapping("/user/informationmsg")
@Controller("org.solvera.services.klxelearning.web.information.InformationMsgController")
public class InformationMsgController {
    @Autowired
    @Qualifier("org.solvera.components.information.informationmsg.service.impl.InformationMsgServiceImpl")
    private IInformationMsgService informationMsgService;

    @RequestMapping(value = "/savePublishMsg", method = RequestMethod.POST)
    public String savePublishMsg(Model model, HttpServletRequest request, HttpServletResponse response, InformationMsgBean msgBean) throws Exception{
        JsonObject jo = new JsonObject();
        // Data is an empty string in both branches; only message and success differ.
        jo.setData("");
        // Without an information ID nothing is saved and success is false.
        if(PropertyUtil.objectNotEmpty(msgBean.getInformationId())) {
            IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
            // New comments start in the AUDIT_STATE_U state with the server's current time, and
            // the author ID and name from the session replace any values bound from the request.
            msgBean.setMsgState(InformationConstants.AUDIT_STATE_U);
            msgBean.setMsgTime(new Date());
            msgBean.setMsgUser(thisUser.getEntityID());
            msgBean.setMsgUserName(thisUser.getName());
            informationMsgService.addInformationMsg(msgBean);
            jo.setMessage("发布成功");
            jo.setSuccess(true);
        }else{
            jo.setMessage("操作有误");
            jo.setSuccess(false);
        }
        // Added without a name, so Spring names the attribute after its class, jsonObject.
        model.addAttribute(jo);
        return "";
    }
}
