/*
 * Serves the portal's class pages: each handler reads request parameters or a bound query object,
 * calls one or more class, attachment, evaluation, teacher or account services, and places the
 * result in the Spring Model or in the query's result list. The current user comes either from
 * PortalUserHolder or straight from the session attribute LOGIN_PLUGIN_SESSION_NAME. When a user
 * is present, it narrows queries to that user or decides the visitor's enrollment state. Student
 * and discussion lists pass through a masking step gated by ConstantsUtils.findUserIsBde before
 * they reach the view. The handlers share no state beyond the injected services, so they can be
 * called in any order.
 */
package org.solvera.services.klxelearning.web.classmanage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.solvera.components.courseinfo.course.bean.CourseBean;
import org.solvera.components.evaluates.evaluate.bean.EvaluateBean;
import org.solvera.components.evaluates.evaluate.bean.EvaluateQuery;
import org.solvera.components.evaluates.evaluate.service.IEvaluateService;
import org.solvera.components.evaluates.evaluateconfig.service.IEvaluateConfigService;
import org.solvera.components.gtattachment.bean.AttachmentBean;
import org.solvera.components.gtattachment.service.IAttachmentService;
import org.solvera.components.gtclasses.classattention.bean.ClassAttentionBean;
import org.solvera.components.gtclasses.classattention.bean.ClassAttentionQuery;
import org.solvera.components.gtclasses.classattention.service.IClassAttentionService;
import org.solvera.components.gtclasses.classbasic.bean.ClassBasicInfoBean;
import org.solvera.components.gtclasses.classbasic.bean.ClassBasicInfoQuery;
import org.solvera.components.gtclasses.classbasic.service.IClassBasicInfoService;
import org.solvera.components.gtclasses.classdiscuss.bean.ClassDiscussBean;
import org.solvera.components.gtclasses.classdiscuss.bean.ClassDiscussQuery;
import org.solvera.components.gtclasses.classstu.bean.ClassStuBean;
import org.solvera.components.gtclasses.classstu.bean.ClassStuQuery;
import org.solvera.components.gtclasses.classstu.service.IClassStuService;
import org.solvera.components.gtclasses.classteacher.service.IClassTeacherService;
import org.solvera.components.gtclasses.facecoursearrangement.bean.FaceCourseArrangementQuery;
import org.solvera.components.gtclasses.facecoursearrangement.bean.FaceCourseArrangementUtils;
import org.solvera.components.gtclasses.learnresource.bean.ClassLearnResourceQuery;
import org.solvera.components.gtclasses.learnresource.service.IClassLearnResourceService;
import org.solvera.components.gtteachers.teacher.bean.TeachersBean;
import org.solvera.components.gtteachers.teacher.service.ITeachersService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.securityworkbench.dict.cache.service.impl.DictHelper;
import org.solvera.components.userinfo.account.service.IAccountService;
import org.solvera.components.userinfo.baseuser.bean.BaseUserBean;
import org.solvera.components.utils.JSONUtils;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.module.config.ConfigHolder;
import org.solvera.core.web.annotation.ModelQuery;
import org.solvera.core.web.xss.XssEscapeType;
import org.solvera.core.web.xss.XssFilter;
import org.solvera.services.klxelearning.service.classmanage.IClassManageService;
import org.solvera.services.klxelearning.utils.ConstantsUtils;
import org.solvera.services.klxelearning.utils.portal.FillTeacherUtils;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.solvera.services.klxelearning.web.classmanage.bean.ClassUserQuery;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * Every handler returns an empty view name. The data a page needs travels in Model attributes or
 * in the bound query object, which Spring MVC exposes to the view as a model attribute.
 */
@Controller("org.solvera.services.klxelearning.web.ClassManage.ClassInfoController")
@RequestMapping(value = "/portal/classinfo")
public class ClassInfoController {

	//班级基本信息service
	@Autowired
	@Qualifier("org.solvera.components.gtclasses.classbasic.service.impl.ClassBasicInfoServiceImpl")
	private IClassBasicInfoService classBasicInfoService;

	//班级学员关注信息
	@Autowired
	@Qualifier("org.solvera.components.gtclasses.classattention.service.impl.ClassAttentionServiceImpl")
	private IClassAttentionService classAttentionService;

	//班级学习资源
	@Autowired
	@Qualifier("org.solvera.components.gtclasses.learnresource.service.impl.ClassLearnResourceServiceImpl")
	private IClassLearnResourceService classLearnResourceService;

	//班级学习过程里面的信息
	@Autowired
	@Qualifier("org.solvera.services.klxelearning.service.classmanage.impl.ClassManageServiceImpl")
	private IClassManageService classManageService;

	//附件服务类
	@Autowired
	@Qualifier("org.solvera.components.gtattachment.service.impl.DefaultAttachmentServiceImpl")
	private IAttachmentService attachmentService;

	//班级评论
	@Autowired
	@Qualifier("org.solvera.components.evaluates.evaluate.service.impl.EvaluateServiceImpl")
	private IEvaluateService evaluateService;

	//评论配置
	@Autowired
	@Qualifier("org.solvera.components.evaluates.evaluateconfig.service.impl.EvaluateConfigServiceImpl")
	private IEvaluateConfigService evaluateConfigService;

	//班级学员service
	@Autowired
	@Qualifier("org.solvera.components.gtclasses.classstu.service.impl.ClassStuServiceImpl")
	private IClassStuService classStuService;

	//账号开户信息
	@Autowired
	@Qualifier("org.solvera.components.userinfo.account.service.impl.AccountServiceImpl")
	private IAccountService accountService;


	//老师班级关系信息
	@Autowired
	@Qualifier("org.solvera.components.gtclasses.classteacher.service.impl.ClassTeacherServiceImpl")
	private IClassTeacherService classTeacherService;

	//老师信息
	@Autowired
	@Qualifier("org.solvera.components.gtteachers.teacher.service.impl.TeachersServiceImpl")
	private ITeachersService teacherService;

	/**
	 * 根据用户Id查询已开通的班级
	 * @param classBasicInfoQuery
	 * @param model
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/findClassList")
	public String findClassList(ClassBasicInfoQuery classBasicInfoQuery, Model model, HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Anonymous visitors are allowed: without a user, the query keeps whatever user id the
		// request bound, and the service receives it unchanged.
		IAuthenticatedUser thisUser = PortalUserHolder.getCurrentUser(request);
		if(PropertyUtil.objectNotEmpty(thisUser)){
			classBasicInfoQuery.setQueryUserId(thisUser.getEntityID());
		}
		model.addAttribute("classList", classBasicInfoService.findClassBasicInfoList(classBasicInfoQuery));
		return "";
	}

	//查询已报名班级
	@RequestMapping("/findEntryClassList")
	public String findEntryClassList(ClassBasicInfoQuery classBasicInfoQuery,Model model, HttpServletRequest request,HttpServletResponse response) throws Exception{
		//获取当前用户
		IAuthenticatedUser thisUser = PortalUserHolder.getCurrentUser(request);
		if(PropertyUtil.objectNotEmpty(thisUser)){
			classBasicInfoQuery.setQueryUserId(thisUser.getEntityID());
		}
		// The result is stored on the query itself rather than added to the model, so the view
		// reads it from the bound query.
		classBasicInfoQuery.setResultList(classBasicInfoService.findEntryClassList(classBasicInfoQuery));
		return "";
	}

	/**
	 * Loads one class and decorates it for the detail page with the visitor's enrollment verify
	 * state, the training type label, the description text read from its attachment and its
	 * evaluation count. It also adds the evaluation config and the server time in milliseconds.
	 */
	@XssFilter(escape=XssEscapeType.NONE)
	@RequestMapping("/findClassDetailById")
	public String findClassDetail(String classId,Model model,HttpServletRequest request, HttpServletResponse response) throws Exception {
		// This handler reads the user directly from the session attribute instead of going through
		// PortalUserHolder.
		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		ClassBasicInfoBean classBaisc = classBasicInfoService.findClassBasicInfoById(classId);

		// State 0 is the value for visitors with no enrollment record, including anonymous ones;
		// it is overwritten below only when a record for this user and class exists.
		classBaisc.setUserVerifyState(0);
		//获取当前用户
		if (PropertyUtil.objectNotEmpty(thisUser)) {
			ClassStuQuery classStuQuery = new ClassStuQuery();
			classStuQuery.setQueryUserId(thisUser.getEntityID());
			classStuQuery.setQueryClassId(classId);
			List<ClassStuBean> classStuList = classStuService.findClassStuList(classStuQuery);
			if (PropertyUtil.objectNotEmpty(classStuList) && !classStuList.isEmpty()) {
				// If several enrollment records match, only the first one's verify state is used.
				classBaisc.setUserVerifyState(classStuList.get(0).getVerifyState());
			}
		}
		if(PropertyUtil.objectNotEmpty(classBaisc.getTrainingType())){
			// The numeric training type is turned into a string key and looked up in the
			// training_type dictionary. For example, type 2 is looked up under key "2", and that
			// entry's dictValue becomes the label.
			classBaisc.setTrainingTypeStr(DictHelper.findValueByCodeAndKey("training_type",String.valueOf(classBaisc.getTrainingType())).getDictValue());
		}
		if(PropertyUtil.objectNotEmpty(classBaisc.getDescAttaId())){
			// The long description lives in an attachment, so its content is read as a string only
			// when an attachment id is set; otherwise classDetailContent keeps whatever the bean
			// already held.
			classBaisc.setClassDetailContent(attachmentService.readAttachmentToString(classBaisc.getDescAttaId()));
		}
		//添加班级评论数量
		EvaluateQuery evaluateQuery=new EvaluateQuery();
		// Evaluations are counted by code class_evaluate plus the class id as organisation id, the
		// same code that findClassEvaluateList forces on its query.
		evaluateQuery.setQueryEvaluateCode("class_evaluate");
		evaluateQuery.setQueryEvaluateOrgId(classBaisc.getClassId());
		classBaisc.setClassEvaluate(evaluateService.findEvaluateCount(evaluateQuery));
		model.addAttribute("classEvaluateBean",evaluateConfigService.findEvaluateConfigBeanByCode("class_evaluate"));
		model.addAttribute("classBaisc",classBaisc);
		//获取当前时间
		model.addAttribute("currentTime",new Date().getTime());
		return "";
	}


	@RequestMapping("/findResByClassId")
	public String findResByClassId(ClassLearnResourceQuery classLearnResourceQuery,Model model,HttpServletRequest request, HttpServletResponse response) throws Exception {
		// The list is exposed under the name classList, the same attribute name findClassList
		// uses.
		model.addAttribute("classList", classLearnResourceService.findClassLearnResourceList(classLearnResourceQuery));
		return "";
	}
	@RequestMapping("/findClassAttention")
	public String findClassAttention(ClassAttentionQuery classAttentionQuery,Model model,HttpServletRequest request, HttpServletResponse response) throws Exception {
		model.addAttribute("attentionList",classAttentionService.findClassAttentionList(classAttentionQuery));
		return "";
	}
	@RequestMapping("/findClassAttentionById")
	public String findClassAttentionDetail(String attentionId,Model model,HttpServletRequest request, HttpServletResponse response) throws Exception {
		ClassAttentionBean classAttention = classAttentionService.findClassAttentionById(attentionId);
		// The body text is stored as an attachment and read into contentDesc only when an
		// attachment id is present.
		if (PropertyUtil.objectNotEmpty(classAttention.getContentAttId())){
			classAttention.setContentDesc(attachmentService.readAttachmentToString(classAttention.getContentAttId()));
		}
		// Starting with an empty list gives the view a non-null attList when the item has no
		// attachment ids.
		List<AttachmentBean> attList = new ArrayList<AttachmentBean>();
		if(PropertyUtil.objectNotEmpty(classAttention.getAttIds())){
			// Attachments are fetched by the attIds value, with null passed as the second
			// argument.
			attList = attachmentService.getAttachmentByGroupType(classAttention.getAttIds(),null);
		}
		model.addAttribute("attList",attList);
		// The single bean is stored under the attribute name AttentionList.
		model.addAttribute("AttentionList",classAttention);
		return "";
	}
	/**
	 * 查询班级学员信息
	 * */
	@RequestMapping("/findClassUserByClassId")
	public String findClassUserByClassId(String classId,String userName,Model model,HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Returns the students of one class, filtered by the optional userName, and masks personal
		// data when ConstantsUtils.findUserIsBde is true.
		List<BaseUserBean> userList = classManageService.findUserByClassId(classId,userName);
		if(ConstantsUtils.findUserIsBde()){
			for(BaseUserBean baseUserBean:userList){
				// The config flag is read again for each student. Boolean.parseBoolean yields true
				// only for the text true in any letter case, so a missing or other value leaves
				// phone numbers untouched.
				if(Boolean.parseBoolean((String) ConfigHolder.getConfigValue("org.solvera.services.klxelearning.componentsext.config","portal_mobile_is_bde"))){
					// The regex masks the middle four of eleven consecutive digits, e.g.
					// 13812345678 becomes 138****5678. replaceAll applies it to every match in the
					// string, and a value without eleven consecutive digits is left as is.
					baseUserBean.setMobilePhone(
							PropertyUtil.objectNotEmpty(baseUserBean.getMobilePhone()) ? baseUserBean.getMobilePhone().replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2") : baseUserBean.getMobilePhone());
				}
				// User name, name and nick name are masked through ConstantsUtils.replaceStr with
				// * and the arguments shown, whatever the phone flag says.
				baseUserBean.setUserName(ConstantsUtils.replaceStr(baseUserBean.getUserName(), "*", 1, 6));
				baseUserBean.setName(ConstantsUtils.replaceStr(baseUserBean.getName(), "*", 1, 5));
				baseUserBean.setNickName(ConstantsUtils.replaceStr(baseUserBean.getNickName(), "*", 1, 6));
			}
		}
		model.addAttribute("studentList", userList);
		return "";
	}

	/**
	 * 查询班级学员信息
	 * */
	@RequestMapping("/findClassUserPageByClassId")
	public String findClassUserPageByClassId(ClassUserQuery classUserQuery, Model model,HttpServletRequest request, HttpServletResponse response) throws Exception {
		// The verify filter is forced to 1, overriding any value bound from the request;
		// findClassUserByClassId applies no such filter.
		classUserQuery.setQueryUserVerify(1);
		List<BaseUserBean> userList = classManageService.findClassUserByPage(classUserQuery);
		if(ConstantsUtils.findUserIsBde()){
			for(BaseUserBean baseUserBean:userList){
				if(Boolean.parseBoolean((String) ConfigHolder.getConfigValue("org.solvera.services.klxelearning.componentsext.config","portal_mobile_is_bde"))){
					// Masking mirrors findClassUserByClassId step for step, so a change to one
					// belongs in both.
					baseUserBean.setMobilePhone(
							PropertyUtil.objectNotEmpty(baseUserBean.getMobilePhone()) ? baseUserBean.getMobilePhone().replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2") : baseUserBean.getMobilePhone());
				}
				baseUserBean.setUserName(ConstantsUtils.replaceStr(baseUserBean.getUserName(), "*", 1, 6));
				baseUserBean.setName(ConstantsUtils.replaceStr(baseUserBean.getName(), "*", 1, 5));
				baseUserBean.setNickName(ConstantsUtils.replaceStr(baseUserBean.getNickName(), "*", 1, 6));
			}
		}
		// Results go back onto the bound query, the same object that carried the paging parameters
		// into the service call.
		classUserQuery.setResultList(userList);
		return "";
	}


	/**
	 * 查询班级讨论列表
	 * */
	@RequestMapping("/findClassDiscusList")
	public String findClassDiscusList(ClassDiscussQuery classDiscussQuery, String content, Model model,HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Only discussions with verify state 1 are listed; any bound value is overwritten.
		classDiscussQuery.setQueryVerifyState(1);
		List<ClassDiscussBean> discussList = classManageService.findClassDiscussClassId(classDiscussQuery);
		if (ConstantsUtils.findUserIsBde()) {
			// portal_user_show_way is read once per request and decides which field feeds the
			// displayed user name.
			String showName = (String) ConfigHolder.getConfigValue("org.solvera.services.klxelearning.componentsext.config","portal_user_show_way");
			for(ClassDiscussBean classDiscussBean : discussList){
				// For nickName or userName the stored userName is masked; for any other or empty
				// setting the real name is masked and copied into userName. Either way name is
				// blanked, so the view only has the masked userName.
				if(PropertyUtil.objectNotEmpty(showName) && ("nickName".equals(showName) || "userName".equals(showName))){
					classDiscussBean.setUserName(ConstantsUtils.replaceStr(classDiscussBean.getUserName(), "*", 1, 6));
					classDiscussBean.setName("");
				}else{
					classDiscussBean.setUserName(ConstantsUtils.replaceStr(classDiscussBean.getName(), "*", 1, 6));
					classDiscussBean.setName("");
				}
			}
		}
		if(PropertyUtil.objectNotEmpty(classDiscussQuery.getQueryEventId())){
			// With an event id set, the list is reversed in place: a service result ordered A, B,
			// C reaches the view as C, B, A.
			Collections.reverse(discussList);
		}
		classDiscussQuery.setResultList(discussList);
		// The refresh setting is a config string converted with Integer.valueOf, which throws
		// NumberFormatException when the value is missing or not a whole number.
		model.addAttribute("autoRefreshTimes",Integer.valueOf((String)ConfigHolder.getConfigValue("org.solvera.components.gtclasses.base","discuss_auto_refresh_times")));
		return "";

	}

	/**
	 * 获取班级学习资源的详情
	 * */
	@RequestMapping("/findClassLearnDetail")
	public String findClassLearnDetail(String classId,Integer queryCount,Model model, HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Results are exposed under the name classDiscussList, and queryCount is passed on to the
		// service unchanged.
		model.addAttribute("classDiscussList",classManageService.findClassLearnList(classId,queryCount));
		return "";
	}

	@RequestMapping("/findClassCourseList")
	public String findClassCourseList(String classId,Model model,HttpServletRequest request, HttpServletResponse response) throws Exception {
		List<CourseBean> courseList = classManageService.findClassCourseList(classId);
		// Teacher details are filled into the course beans before the list reaches the model.
		FillTeacherUtils.fillTeacherToCourse(courseList);
		model.addAttribute("courseList",courseList);
		return "";
	}

	@RequestMapping("/addClassEvaluate")
	public String addClassEvaluate(String evaluateStr,Model model, HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Only a logged-in session may post evaluations; without one, the request ends with an
		// Exception before anything is parsed.
		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		if(!PropertyUtil.objectNotEmpty(thisUser)){
			throw new Exception("当前用户未登录！");
		}
		// evaluateStr is parsed as a JSON array into EvaluateBean objects.
		List<EvaluateBean> evaluate = JSONUtils.strToObjList(evaluateStr,EvaluateBean.class);
		Date date=new Date();
		// Server-side values replace what the client sent: each bean gets the session user's id,
		// one shared timestamp and publish state 1.
		for (EvaluateBean bean : evaluate) {
			bean.setUserId(thisUser.getEntityID());
			bean.setEditTime(date);
			bean.setPublishState(1);
		}
		// All beans are handed to the service in one call.
		evaluateService.addEvaluate(evaluate);
		return "";
	}

	/**
	 * 查找班级评论
	 * @param query
	 * @param model
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/findClassEvaluateList")
	public String findClassEvaluateList(EvaluateQuery query,Model model,HttpServletRequest request, HttpServletResponse response) throws Exception {
		// The evaluation code is fixed to class_evaluate, whatever code the request bound; results
		// go under the attribute name classDiscussList.
		query.setQueryEvaluateCode("class_evaluate");
		model.addAttribute("classDiscussList",classManageService.findClassEvaluateByClassId(query));
		return "";
	}

	/**
	 * 按班级查找班级老师账号
	 * @param queryClassId
	 * @param model
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/findClassTeacherAccount")
	public String findClassTeacherAccount(String queryClassId,Model model,HttpServletRequest request, HttpServletResponse response) throws Exception {
		List<String> teacherIdList = classTeacherService.findTeacherIdsByClass(queryClassId);
		// Only the first teacher id is used; with no teacher ids, no account attribute is set.
		if(PropertyUtil.objectNotEmpty(teacherIdList) && teacherIdList.size()>0){
			TeachersBean teacherBean = teacherService.findTeachersById(teacherIdList.get(0));
			// The account is reached through the teacher record's accountId, not through the
			// teacher id itself.
			model.addAttribute("account",accountService.findAccountById(teacherBean.getAccountId()));
		}
		return "";
	}

    /**
     * 根据班级属性查询班级列表
     * @param classBasicInfoQuery
     * @param model
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    @RequestMapping("/findClassByLabelCode")
    public String findClassByLabelCode(ClassBasicInfoQuery classBasicInfoQuery, Model model, HttpServletRequest request, HttpServletResponse response) throws Exception {
        //获取当前用户
        IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
        if(PropertyUtil.objectNotEmpty(thisUser)){
            classBasicInfoQuery.setQueryUserId(thisUser.getEntityID());
        }
        // Without a label code nothing is queried, and lableClass is absent from the model.
        if(PropertyUtil.objectNotEmpty(classBasicInfoQuery.getLabelCode())){
            // Check state 1, class states 2 or 3 and a page size of 8 are forced onto the query,
            // replacing bound values.
            classBasicInfoQuery.setQueryClassCheckState(1);
            classBasicInfoQuery.setQueryClassState(new Integer[]{2,3});
            classBasicInfoQuery.setPageSize(8);
            List<ClassBasicInfoBean> resultList = classBasicInfoService.findClassInfoByLabelCode(classBasicInfoQuery);
            model.addAttribute("lableClass",resultList);
        }
        return "";
    }

	/**
	 * 获取班级面授的排课
	 * @param query
	 * @param model
	 * @param request
	 * @param response
	 * @return java.lang.String
	 */
	@RequestMapping("/findClassFaceCourseTab")
	public String findClassFaceCourseTab(@ModelQuery("query") FaceCourseArrangementQuery query,Model model,HttpServletRequest request, HttpServletResponse response) throws Exception {
		// FaceCourseArrangementUtils reads the bound query and fills the model itself, so this
		// handler adds nothing of its own.
		FaceCourseArrangementUtils.fillCourseArrangementTab(query, model);
		return "";
	}
}
