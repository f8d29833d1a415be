/*
 * Returns the signed-in user's course certificates: the request-bound query is limited to the
 * session user, and the service's list goes on the model as certificateList.
 */
package org.solvera.services.klxelearning.web.certificate;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.certificate.stu.bean.CertificateStuQuery;
import org.solvera.components.certificate.stu.service.ICertificateStuService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 课程证书列表
 * 
 */
@RequestMapping(value = "/user/usercertificate")
@Controller("org.solvera.services.klxelearning.web.certificate.UserCertificateController")
public class UserCertificateController {
	@Autowired
	@Qualifier("org.solvera.components.certificate.stu.service.impl.CertificateStuServiceImpl")
	private ICertificateStuService certificateStuService;
	
	@RequestMapping("/findUserCertificateList")
	public String findUserCertificateList(CertificateStuQuery certificateStuQuery, Model model, HttpServletRequest request) throws Exception{
		IAuthenticatedUser thisUser = (IAuthenticatedUser) (request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME"));
		// This overwrites any user id bound from the request, so callers see only their own
		// certificates. The session must already hold an authenticated user under this key.
		certificateStuQuery.setQueryUserId(thisUser.getEntityID());
		model.addAttribute("certificateList", certificateStuService.findCertificateStuList(certificateStuQuery));
		return "";
	}
}
