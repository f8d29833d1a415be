/*
 * Serves public certificate lookup for class students. The search handler requires both name and
 * ID card plus a session captcha; it runs the certificate query only when all checks pass and
 * reports the outcome through "excuteFlag" and "message". The detail handler requires a
 * student-certificate ID and gathers three views of it from three services: class arrangement
 * details, certificate classification and the certificate record.
 */
package org.solvera.services.klxelearning.web.classmanage;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.solvera.components.certificate.classification.bean.ClassifyCertificateQuery;
import org.solvera.components.certificate.classification.service.IClassificationService;
import org.solvera.components.certificate.stu.service.ICertificateStuService;
import org.solvera.components.gtclasses.classbasic.bean.ClassBasicInfoQuery;
import org.solvera.components.gtclasses.classbasic.service.IClassBasicInfoService;
import org.solvera.components.gtclasses.classstu.bean.UserCertificateQuery;
import org.solvera.components.gtclasses.classstu.service.IClassStuService;
import org.solvera.components.utils.PropertyUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 描述 :班级管理(学员-证书信息)控制类
 */
@Controller("org.solvera.services.klxelearning.web.classmanage.ClassCertificateController")
@RequestMapping("/portal/classcertificate")
public class ClassCertificateController {

	@Autowired
	@Qualifier("org.solvera.components.gtclasses.classstu.service.impl.ClassStuServiceImpl")
	private IClassStuService classStuService;
	
	@Autowired
	@Qualifier("org.solvera.components.gtclasses.classbasic.service.impl.ClassBasicInfoServiceImpl")
	private IClassBasicInfoService classBasicInfoService;
	
	@Autowired
	@Qualifier("org.solvera.components.certificate.classification.service.impl.ClassificationServiceImpl")
	private IClassificationService classifyCertificateService;
	
	@Autowired
	@Qualifier("org.solvera.components.certificate.stu.service.impl.CertificateStuServiceImpl")
	private ICertificateStuService certificateStuService;
	
	/**
	 * 描述：根据身份证/姓名查询单个学员（门户）的证书信息
	 * @param userCertificateQuery
	 * @param captcha
	 * @param model
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/findSingleUserClassCertificateList")
	public String findSingleUserClassCertificateList(UserCertificateQuery userCertificateQuery,@RequestParam("captcha")String captcha,Model model,HttpServletRequest request,HttpServletResponse response) throws Exception{
		// The message and flag collect the first failure, but the captcha check still runs
		// afterwards and may overwrite the message.
		String message = "";
		boolean excuteFlag = true;
		// Both name and ID card must be non-empty; one missing sets the flag false, although the
		// captcha is still evaluated.
		if(!PropertyUtil.objectNotEmpty(userCertificateQuery.getQueryUserName()) || !PropertyUtil.objectNotEmpty(userCertificateQuery.getQueryUserIdCard())){
			message = "证件号及姓名均不为空，才可查询其证件！";
			excuteFlag = false;
		}
		
		//验证码
		String sessionCaptcha = (String)request.getSession().getAttribute("_captcha_");
		// The comparison ignores case by upper-casing both sides, so "ab3k" matches "AB3K". A
		// match empties the session captcha even when the name or ID-card check already failed.
		if(sessionCaptcha != null && sessionCaptcha != "" && (sessionCaptcha.toUpperCase().equals(captcha.toUpperCase())))
		{
			// Clearing the captcha makes it single-use; a repeat request with the same code falls
			// to the expired branch.
			request.getSession().setAttribute("_captcha_","");
		}
		else if(sessionCaptcha != null && sessionCaptcha != "")
		{
			// A live captcha that does not match is reported as wrong, not expired.
			message = "验证码错误！";
			excuteFlag = false;
		}
		else{
			// A null or cleared session captcha means the user must generate a new one.
			message = "验证码失效，请重新生成！";
			excuteFlag = false;
		}
		// The message is added only on failure; a successful search sends just the flag and the
		// result list.
		if(!excuteFlag){
			model.addAttribute("message", message);
			model.addAttribute("excuteFlag", excuteFlag);
		}
		
		if(excuteFlag){
			// The certificate list is stored on the bound query, so the view reads it from that
			// model attribute.
			userCertificateQuery.setResultList(classStuService.findUserClassCertificateList(userCertificateQuery));
		}
		model.addAttribute("excuteFlag", excuteFlag);
		return "";
	}
	
	/**
	 * 描述：门户获取单个学员证书信息详情
	 * @param classBasicInfoQuery
	 * @param model
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/findUserClassCertificateDetail")
	public String findUserClassCertificateDetail(ClassBasicInfoQuery classBasicInfoQuery,Model model,HttpServletRequest request,HttpServletResponse response) throws Exception{
		// The student-certificate ID is mandatory; without it the request ends with an exception
		// before any service is called.
		if(!PropertyUtil.objectNotEmpty(classBasicInfoQuery.getQueryCertificateStuId()))
		{
			throw new Exception("学员证书ID不能为空！");
		}
		model.addAttribute("userClassCertificateDetail", classBasicInfoService.findClassFaceCourseArrangement(classBasicInfoQuery));
		//查询证书的分类信息
		ClassifyCertificateQuery classifyCertificateQuery = new ClassifyCertificateQuery();
		// The same student-certificate ID keys all three lookups, so the classification query
		// copies it from the class query.
		classifyCertificateQuery.setQueryCertificateStuId(classBasicInfoQuery.getQueryCertificateStuId());
		model.addAttribute("certificateClassify", classifyCertificateService.findCertificateClassify(classifyCertificateQuery));
		
		// The certificate record is fetched directly by ID, separate from the class arrangement
		// details above.
		model.addAttribute("certificateStu", certificateStuService.findCertificateStuById(classBasicInfoQuery.getQueryCertificateStuId()));
		return "";
	}
}
