/*
 * Spring MVC controller mapped under /user/userclass that serves the portal's class features for
 * the logged-in user: class lists, discussions, learning resources, homework submission,
 * enrollment, schedule events, class follows, teacher checks, scores and class exams. Most
 * handlers read the IAuthenticatedUser stored in the session under "LOGIN_PLUGIN_SESSION_NAME",
 * and a few use PortalUserHolder instead. A user counts as a teacher when the extended account
 * info map holds a non-empty "teacherId", and that choice switches query filters and permissions.
 * Results go either into the Model or into the resultList of the bound query bean, and each
 * handler returns an empty view name. Permission and input checks throw a plain Exception before
 * any write call is made.
 */
package org.solvera.services.klxelearning.web.classmanage;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.solvera.components.courseinfo.CourseConstant;
import org.solvera.components.evaluates.evaluate.service.IEvaluateService;
import org.solvera.components.evaluates.evaluateconfig.service.IEvaluateConfigService;
import org.solvera.components.examtheme.examplan.bean.ExamPlanBean;
import org.solvera.components.examtheme.examplan.bean.ExamPlanQuery;
import org.solvera.components.examtheme.examplan.service.IExamPlanService;
import org.solvera.components.gtattachment.bean.AttachmentBean;
import org.solvera.components.gtattachment.service.IAttachmentService;
import org.solvera.components.gtclasses.classattention.bean.ClassAttentionBean;
import org.solvera.components.gtclasses.classattention.service.IClassAttentionService;
import org.solvera.components.gtclasses.classbasic.bean.ClassBasicInfoBean;
import org.solvera.components.gtclasses.classbasic.bean.ClassBasicInfoQuery;
import org.solvera.components.gtclasses.classbasic.service.IClassBasicInfoService;
import org.solvera.components.gtclasses.classdiscuss.bean.ClassDiscussBean;
import org.solvera.components.gtclasses.classdiscuss.service.IClassDiscussService;
import org.solvera.components.gtclasses.classevent.bean.ClassEventBean;
import org.solvera.components.gtclasses.classevent.bean.ClassEventQuery;
import org.solvera.components.gtclasses.classevent.service.IClassEventService;
import org.solvera.components.gtclasses.classhomework.bean.ClassHomeworkBean;
import org.solvera.components.gtclasses.classhomework.bean.ClassHomeworkQuery;
import org.solvera.components.gtclasses.classhomework.service.IClassHomeworkService;
import org.solvera.components.gtclasses.classorganization.service.IClassOrganationService;
import org.solvera.components.gtclasses.classstu.bean.ClassStuBean;
import org.solvera.components.gtclasses.classstu.service.IClassStuService;
import org.solvera.components.gtclasses.classstujob.bean.ClassStuJobBean;
import org.solvera.components.gtclasses.classstujob.service.IClassStuJobService;
import org.solvera.components.gtclasses.classteacher.bean.ClassTeacherBean;
import org.solvera.components.gtclasses.classteacher.bean.ClassTeacherQuery;
import org.solvera.components.gtclasses.classteacher.service.IClassTeacherService;
import org.solvera.components.gtclasses.exception.ClassException;
import org.solvera.components.gtclasses.learnresource.bean.ClassLearnResourceBean;
import org.solvera.components.gtclasses.learnresource.service.IClassLearnResourceService;
import org.solvera.components.gtteachers.teacher.bean.TeachersBean;
import org.solvera.components.gtteachers.teacher.service.ITeachersService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;
import org.solvera.components.organization.organization.service.IOrganizationService;
import org.solvera.components.organization.orguser.service.IOrgUserService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.services.klxelearning.service.classmanage.IClassManageService;
import org.solvera.services.klxelearning.utils.portal.FillTeacherUtils;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.solvera.services.klxelearning.web.classmanage.bean.ClassCourse;
import org.solvera.services.klxelearning.web.classmanage.bean.UserClassCourseQuery;
import org.solvera.utils.DateUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.multipart.support.AbstractMultipartHttpServletRequest;

/**
 * 用户班级相关功能
 */
@Controller("org.solvera.services.klxelearning.web.ClassManage.UserClassController")
@RequestMapping(value = "/user/userclass")
public class UserClassController {

	Log logger = LogFactory.getLog(getClass());

	@Autowired
	@Qualifier("org.solvera.components.gtclasses.classbasic.service.impl.ClassBasicInfoServiceImpl")
	IClassBasicInfoService classBasicInfoService;

	@Autowired
	@Qualifier("org.solvera.services.klxelearning.service.classmanage.impl.ClassManageServiceImpl")
	IClassManageService classManageService;

	@Autowired
	@Qualifier("org.solvera.components.evaluates.evaluate.service.impl.EvaluateServiceImpl")
	private IEvaluateService evaluateService;
	@Autowired
	@Qualifier("org.solvera.components.evaluates.evaluateconfig.service.impl.EvaluateConfigServiceImpl")
	private IEvaluateConfigService evaluateConfigService;
	@Autowired
	@Qualifier("org.solvera.components.gtattachment.service.impl.DefaultAttachmentServiceImpl")
	private IAttachmentService attachmentService;
	@Autowired
	@Qualifier("org.solvera.components.gtclasses.classstujob.service.impl.ClassStuJobServiceImpl")
	private IClassStuJobService stuJobService;
	@Autowired
	@Qualifier("org.solvera.components.gtclasses.classhomework.service.impl.ClassHomeworkServiceImpl")
	private IClassHomeworkService classJobService;
	@Autowired
	@Qualifier("org.solvera.components.gtclasses.classstu.service.impl.ClassStuServiceImpl")
	private IClassStuService classStuService;
	@Autowired
	@Qualifier("org.solvera.components.gtclasses.classevent.service.impl.ClassEventServiceImpl")
	private IClassEventService classEventService;
	@Autowired
	@Qualifier("org.solvera.components.gtclasses.learnresource.service.impl.ClassLearnResourceServiceImpl")
	private IClassLearnResourceService classLearnResourceService;
	@Autowired
	@Qualifier("org.solvera.components.gtclasses.classattention.service.impl.ClassAttentionServiceImpl")
	private IClassAttentionService classAttentionService;
	@Autowired
	@Qualifier("org.solvera.components.gtclasses.classdiscuss.service.impl.ClassDiscussServiceImpl")
	private IClassDiscussService classDiscussService;
	@Autowired
	@Qualifier("org.solvera.components.gtteachers.teacher.service.impl.TeachersServiceImpl")
	private ITeachersService teacherService;
	@Autowired
	@Qualifier("org.solvera.components.gtclasses.classteacher.service.impl.ClassTeacherServiceImpl")
	private IClassTeacherService classTeacherService;
	@Autowired
	@Qualifier("org.solvera.components.organization.orguser.service.impl.OrgUserServiceImpl")
	private IOrgUserService orgUserService;
	@Autowired @Qualifier("org.solvera.components.gtclasses.classorganization.service.impl.ClassOrganationServiceImpl")
	private IClassOrganationService classOrgService;
	@Autowired @Qualifier("org.solvera.components.organization.organization.service.impl.OrganizationServiceImpl")
    private IOrganizationService organizationService; 
	@Autowired
	@Qualifier("org.solvera.components.examtheme.examplan.service.impl.ExamPlanServiceImpl")
	private IExamPlanService examPlanService;

	
	/**
	 * 查询当前用户（讲师或学员）的班级列表
	 */
	@RequestMapping("/findUserClass")
	public String findUserClass(ClassBasicInfoQuery classBasicInfoQuery, Model model,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		
		// The session key is a literal string; login must already have stored an
		// IAuthenticatedUser under it, or the dereferences below throw NullPointerException.
		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		
		// The extended info is cast unchecked to a String map; a non-empty "teacherId" entry is
		// what marks the caller as a teacher throughout this controller.
		Map<String,String> map = (Map<String, String>) thisUser.getExtendAccountInfo();
		// Teachers are filtered by their teacher id and everyone else by their user id; only one
		// of the two filters is ever set on the query.
		if(PropertyUtil.objectNotEmpty(map.get("teacherId"))){
			classBasicInfoQuery.setTeacherId(map.get("teacherId"));
		} else {
			classBasicInfoQuery.setQueryUserId(thisUser.getEntityID());
		}
		List<ClassBasicInfoBean> classBasicInfoList = classBasicInfoService.findClassBasicInfoList(classBasicInfoQuery);
		//填充教师信息
		for(ClassBasicInfoBean classBasicBean : classBasicInfoList){
			// Runs one findTeachersById call for each teacher of each class, so 3 classes with 2
			// teachers each cause 6 lookups; the name, photo and description are copied onto the
			// ClassTeacherBean objects already held in the list.
			for(ClassTeacherBean  teacherBean : classBasicBean.getClassTeacherList()){
				TeachersBean teachersBean = teacherService.findTeachersById(teacherBean.getTeacherId());
				teacherBean.setUserName(teachersBean.getTeacherName());
				teacherBean.setTeacherPhoto(teachersBean.getTeacherHeadPhoto());
				teacherBean.setTeacherDesc(teachersBean.getDescription());				
			}
		}
		// The enriched list is the same list returned by the service, now carrying the teacher
		// details.
		model.addAttribute("userClassList", classBasicInfoList);
		return "";
	}

	@RequestMapping("/findMyClass")
	public String findMyClass(ClassBasicInfoQuery classBasicInfoQuery,Model model,HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		// Uses PortalUserHolder rather than the session attribute to find the current user.
		classBasicInfoQuery.setQueryUserId(PortalUserHolder.getCurrentUser(request).getEntityID());
		// Results are stored on the bound query bean, which Spring exposes to the view as a model
		// attribute, so nothing is added to the Model directly.
		classBasicInfoQuery.setResultList(classBasicInfoService.findMyClassBasicInfoList(classBasicInfoQuery));
		return "";
	}

	@RequestMapping("/findMyClassCount")
	public String findMyClassCount(Model model,HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		// Only the count for the current user's entity id is published, under "myClassNum".
		model.addAttribute("myClassNum",classBasicInfoService.findMyClassNumByUser(PortalUserHolder.getCurrentUser(request).getEntityID()));
		return "";
	}

	@RequestMapping("/deleteClassDiscuss")
	public  String deleteClassDiscuss(String discussId,Model model, HttpServletRequest request, HttpServletResponse response) throws Exception{
		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		
		Map<String,String> map = (Map<String, String>) thisUser.getExtendAccountInfo();
		// A teacher deletes the discussion directly by id with no further check here; any other
		// user goes through classManageService, which also receives the caller's entity id.
		if(PropertyUtil.objectNotEmpty(map.get("teacherId"))){
			classDiscussService.deleteClassDiscuss(new String[]{discussId});
		} else {
			classManageService.deleteClassDiscuss(discussId, thisUser.getEntityID());
		}
		
		return "";	
	}
	/**
	 * 班级讨论——添加
	 */
	@RequestMapping("/addClassDiscuss")
	public String addClassDiscuss(ClassDiscussBean classDiscuss,Model model,HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		// New discussions always start in verify state 1, whoever posts them.
		classDiscuss.setVerifyState(1);//待审核状态	
		classDiscuss.setUserId(thisUser.getEntityID());
		classDiscuss.setUserName(thisUser.getName());
		classDiscuss.setModifyTime(new Date());
		// Type 2 is the default; the teacher check below overrides it to 1, so the order of these
		// two assignments matters.
		classDiscuss.setDiscussType(2);//班级讨论类型为：普通用户
		
		Map<String,String> map = (Map<String, String>) thisUser.getExtendAccountInfo();
		if(PropertyUtil.objectNotEmpty(map.get("teacherId"))){
			classDiscuss.setDiscussType(1);//班级讨论类型为：讲师
		} 
		MultipartFile file = null;	
		// Only in a multipart request can a file reach the service; a plain form post uses the
		// overload that takes no file.
		if (request instanceof MultipartHttpServletRequest) {
			AbstractMultipartHttpServletRequest files = (AbstractMultipartHttpServletRequest) request;
			Iterator<String> fileNames = files.getFileNames();
			// The loop keeps only the last file: with upload fields "a" and "b", only the file
			// under "b" is passed on.
			while (fileNames.hasNext()) {
				file = files.getFile(fileNames.next());// 获得文件实体
			}
			// The file may still be null here if the multipart request carried no file fields.
			classManageService.addClassDiscuss(classDiscuss, file, thisUser);
		}else {
			classManageService.addClassDiscuss(classDiscuss);
		}
		return "";
	}
	/**
	 * 添加或更新学习资料
	 */
	@RequestMapping("/addOrUpdateLearnResource")
	public String addOrUpdateLearnResource(ClassLearnResourceBean learnResource,Model model,HttpServletRequest request, HttpServletResponse response) throws Exception {

		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		// The permission check runs before any field is changed or saved; for a new resource
		// (blank or unknown id) it returns at once.
		checkLearnResourceRight(learnResource.getResourceId(), thisUser);
		learnResource.setUploadTime(new Date());
		learnResource.setUploadUser(thisUser.getName());
		MultipartFile file = null;	
		// A multipart request may add or update; the file is the last one found, as in
		// addClassDiscuss.
		if (request instanceof MultipartHttpServletRequest) {
			AbstractMultipartHttpServletRequest files = (AbstractMultipartHttpServletRequest) request;
			Iterator<String> fileNames = files.getFileNames();
			while (fileNames.hasNext()) {
				file = files.getFile(fileNames.next());// 获得文件实体
			}
			classManageService.addOrUpdateClassLearnResource(learnResource, file, thisUser);
		}else {
			// Without a multipart body, only updates are allowed: a blank resourceId means an add
			// with no attachment, which is refused.
			if(!PropertyUtil.objectNotEmpty(learnResource.getResourceId())){	
				throw new Exception("学习资料新增时 必须上传附件");
			}			
			classManageService.addOrUpdateClassLearnResource(learnResource, null, thisUser);
		}
		return "";
	}
	@RequestMapping("/deleteLearnRes")
	public String deleteLearnRes(String resourceId,Model model,HttpServletRequest request, HttpServletResponse response) throws Exception {
		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		// The same ownership rule as for updates is applied before deleting by id.
		checkLearnResourceRight(resourceId, thisUser);
		classLearnResourceService.deleteClassLearnResource(new String[]{resourceId});
		return "";
	}
	/**
	 * 已有的学习资料只有上传者本人或该班级的讲师才能修改、删除
	 */
	private void checkLearnResourceRight(String resourceId, IAuthenticatedUser thisUser) throws Exception {
		// A resource that cannot be found passes the check, so the caller proceeds as if creating
		// or deleting something new.
		ClassLearnResourceBean learnResource = classLearnResourceService.findClassLearnResourceById(resourceId);
		if(!PropertyUtil.objectNotEmpty(learnResource)){
			return;
		}
		AttachmentBean attachment = attachmentService.findAttachment(learnResource.getResAttrId());
		// The uploader of the attached file is always allowed, teacher or not.
		if(attachment != null && thisUser.getEntityID().equals(attachment.getUploaduserid())){
			return;
		}
		Map<String,String> map = (Map<String, String>) thisUser.getExtendAccountInfo();
		ClassTeacherQuery classTeacherQuery = new ClassTeacherQuery();
		classTeacherQuery.setQueryClassId(learnResource.getClassId());
		classTeacherQuery.setQueryTeacherId(map.get("teacherId"));
		classTeacherQuery.setPageSize(-1);
		// Otherwise the caller must be a teacher and be listed as a teacher of the resource's
		// class; a teacher with id T who is not on class C's teacher list gets an empty result and
		// is refused.
		if(!PropertyUtil.objectNotEmpty(map.get("teacherId")) || !PropertyUtil.objectNotEmpty(classTeacherService.findClassTeacherList(classTeacherQuery))){
			throw new Exception("无权操作");
		}
	}
	/**
	 * 根据登录用户和班级id,判断该用户是否在该班级中注册
	 */
	@RequestMapping("/findClassByUser")
	public String findClassByUser(String queryClassId,Model model,HttpServletRequest request, HttpServletResponse response) throws Exception {

		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		
		ClassBasicInfoQuery classBasicInfoQuery = new ClassBasicInfoQuery();
		classBasicInfoQuery.setQueryClassId(queryClassId);
		classBasicInfoQuery.setQueryUserId(thisUser.getEntityID());
		
		// "flag" is true when the service returns any non-empty result for this class and user
		// pair.
		boolean ret = PropertyUtil.objectNotEmpty(classBasicInfoService.findClassByUser(classBasicInfoQuery));
		model.addAttribute("flag", ret);
		return "";
	}
	
	
	/**
	 * 判断当前登录用户是否在传入的班级id中
	 * @param queryClassId
	 * @param model
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/findClassUser")
	public String findClassUser(String queryClassId,Model model,HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		// Publishes whatever findClassStu returns for this class and the current user under
		// "classUser", using PortalUserHolder for the user.
		model.addAttribute("classUser", classStuService.findClassStu(queryClassId, PortalUserHolder.getCurrentUser(request).getEntityID()));
		return "";
	}
	
	/**
	 * 获取当前登录用户的班级作业列表
	 */
	@RequestMapping("/findUserClassJob")
	public String findUserClassJob(ClassHomeworkQuery classJobQuery,Model model,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		// The user id is forced from the session, overriding any queryUserId sent by the client.
		classJobQuery.setQueryUserId(thisUser.getEntityID());
		classJobQuery.setResultList(classJobService.findPortalClassJobList(classJobQuery));
		return "";
	}
	
	/**
	 * 学员提交作业--添加或更新
	 */
	@RequestMapping("/addOrUpdateStuJob")
	public String addOrUpdateStuJob(ClassStuJobBean stuJobBean,Model model,HttpServletRequest request, HttpServletResponse response) throws Exception {
		//提交时判断该作业是否过期，过期则给出提示，不允许提交
		Date currentDate = new Date();
		//截止时间后预留一天
		ClassHomeworkBean classJobBean = classJobService.findClassHomeworkById(stuJobBean.getHomeworkId());
		// The deadline is extended by 86,400,000 ms (one day): a deadline of 10:00 on day 1 still
		// accepts submissions until 10:00 on day 2.
		if(classJobBean.getDeadline().getTime()+1000*60*60*24 < currentDate.getTime()){
			throw new Exception("当前作业已截止，无法提交");
		}
		MultipartFile file = null;	
		// As elsewhere, only the last uploaded file is kept.
		if (request instanceof MultipartHttpServletRequest) {
			AbstractMultipartHttpServletRequest files = (AbstractMultipartHttpServletRequest) request;
			Iterator<String> fileNames = files.getFileNames();
			while (fileNames.hasNext()) {
				file = files.getFile(fileNames.next());// 获得文件实体
			}
			
		}else {
			// In this branch file is still null, so the condition always holds and the request is
			// refused; only multipart requests can submit homework.
			if (!PropertyUtil.objectNotEmpty(file) || file.isEmpty()) {
				throw new Exception("作业提交时 必须上传附件");
			}			
			
		}
		// The homework id is required for the saved record.
		if (!PropertyUtil.objectNotEmpty(stuJobBean.getHomeworkId())) {
			throw new Exception("必须指定对应的作业ID");
		}
		
		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		stuJobBean.setStuName(thisUser.getName());
		// Every submission, new or repeated, sets state 1 and overwrites the submit time with the
		// time this request started.
		stuJobBean.setHomeworkState(1);//作业已提交状态
		stuJobBean.setStuId(thisUser.getEntityID());
		stuJobBean.setSubmitTime(currentDate);
		// The service receives the file, which may be null if the multipart request carried no
		// file fields.
		stuJobService.addOrUpdateStuJob(stuJobBean, file);
		return "";
	}
	
	/**
	 * 查询当前用户的班级课程列表
	 */
	@RequestMapping("/findUserClassCourseList")
	public String findUserClassCourseList(UserClassCourseQuery query, Model model, HttpServletRequest request, HttpServletResponse response) throws Exception{
		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		// The user id comes from the session, and only active courses are requested.
		query.setQueryUserId(thisUser.getEntityID());
		query.setQueryCourseActiveState(CourseConstant.COURSE_ACTIVE_YES);
		List<ClassCourse> classCourseList = classManageService.findUserClassCourseList(query);
		// Teacher details are filled onto the course list before it is attached to the query.
		FillTeacherUtils.fillTeacherForClassCourse(classCourseList);
		
		query.setResultList(classCourseList);
		return "";
	}
	
	/**
	 * 查询当前用户已经报名班级
	 */
	@RequestMapping("/findSignUpClass")
	public String findSignUpClass(ClassBasicInfoQuery query, Model model, HttpServletRequest request, HttpServletResponse response) throws Exception{
		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		query.setQueryUserId(thisUser.getEntityID());
		// Only classes in state 2 or 3 are returned, so sign-ups to classes in other states do not
		// appear.
		query.setQueryClassState(new Integer[]{2,3});
		query.setResultList(classBasicInfoService.findSignUpClassByPage(query));
		return "";
	}
	
	/**
	 * 门户报名班级
	 */
	@RequestMapping("/addClassStu")
	public String addClassStu(ClassStuBean classStu, Model model, HttpServletRequest request) throws Exception{
		
		//数据填充
		AuthenticatedUserImpl currentUser = PortalUserHolder.getCurrentUser(request);
		// The current user is recorded both as userId and as the single entry of stuIds, so one
		// call enrolls exactly the caller.
		classStu.setUserId(currentUser.getEntityID());
		classStu.setStuIds(new String[]{currentUser.getEntityID()});
		Map<String,String> customMap = (Map<String, String>) currentUser.getExtendAccountInfo();
		// Organization id and name come from the login's extended info and may be null if those
		// keys are absent.
		classStu.setOrganizationId(customMap.get("organizationId"));
		classStu.setOrganizationName(customMap.get("organizationName"));
		//返回值
		Map<String,String> resultMap = fillResultMap("true", "成功");
		try {
			//检查是否允许报名
			classStuService.checkIsSignUpClass(classStu);
			//默认数据填充
			classStu.setPassState(2);
			// The class is loaded after checkIsSignUpClass, so a refused sign-up never reaches
			// this lookup.
			ClassBasicInfoBean classBean = classBasicInfoService.findClassBasicInfoById(classStu.getClassId());
			//内部免审核直接通过
			classStu.setVerifyState(1);
			//外部未设置免审核，需要人工审核
			if(1 == classBean.getEntryReview()){
				// When entryReview is 1 the student waits in verify state 2; any other value
				// leaves verify state 1.
				classStu.setVerifyState(2);
			}
			classStu.setEntryTime(new Date());
			// Enrollment time is now and the end score starts at 0.
			classStu.setEndScore(0f);
			classStuService.addClassStu(classStu);
		} catch (ClassException e) {
			resultMap = fillResultMap("false", e.getMessage());
		}
		// The view receives "flag" ("true"/"false") and "message" as separate model attributes.
		model.addAllAttributes(resultMap);
		return "";
	}
	
	/**
	 * 站内班级日程查询
	 */
	@RequestMapping("/findClassEvent")
	public String findClassEvent(ClassEventQuery query, Model model, HttpServletRequest request, HttpServletResponse response) throws Exception{
		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		Map<String,String> map = (Map<String, String>) thisUser.getExtendAccountInfo();
		// Teachers see only events tied to their teacher id; other users query with whatever
		// filters were bound from the request.
		if(PropertyUtil.objectNotEmpty(map.get("teacherId"))){
			query.setTeacherId(map.get("teacherId"));
		} 
		query.setResultList(classEventService.findClassEventList(query));
		return "";
	}
	
	/**
	 * 更新站内班级日程
	 */
	@RequestMapping("/updateClassEvent")
	public String updateClassEvent(ClassEventBean classEvent,Model model, HttpServletRequest request, HttpServletResponse response) throws Exception{
		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		Map<String,String> map = (Map<String, String>) thisUser.getExtendAccountInfo();
		// The stored event, not the submitted one, decides ownership.
		ClassEventBean oldEvent = classEventService.findClassEventById(classEvent.getEventId());
		//只有日程的讲师才能修改
		if(oldEvent == null || !PropertyUtil.objectNotEmpty(map.get("teacherId")) || !map.get("teacherId").equals(oldEvent.getTeacherId())){
			throw new Exception("无权操作");
		}
		// The submitted bean is passed to the update as bound from the request.
		classEventService.updateClassEvent(classEvent);
		return "";
	}
	
	/**
	 * 新增站内班级日程
	 */
	@RequestMapping("/addClassEvent")
	public String addClassEvent(ClassEventBean classEvent,Model model, HttpServletRequest request, HttpServletResponse response) throws Exception{
		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		Map<String,String> map = (Map<String, String>) thisUser.getExtendAccountInfo();
		// Only teachers get their id stamped on the new event; other callers leave teacherId as
		// bound.
		if(PropertyUtil.objectNotEmpty(map.get("teacherId"))){
			classEvent.setTeacherId(map.get("teacherId"));
		} 
		classEvent.setCreateDate(new Date());
		// New events always start in state 1 with the current time as creation date.
		classEvent.setEventState(1);
		classEventService.addClassEvent(classEvent);
		return "";
	}
	
	/**
	 * 班级关注
	 * 
	 * @param classAttention
	 * @param model
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/addClassAttention")
	public String addClassAttention(ClassAttentionBean classAttention,Model model,HttpServletRequest request, HttpServletResponse response) throws Exception {

		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		classAttention.setModifyTime(new Date());
		// The follow is stamped with the caller's id and name; that id is what
		// deleteClassAttention later compares against.
		classAttention.setModifyUserId(thisUser.getEntityID());
		classAttention.setModifyUserName(thisUser.getName());
		classAttention.setState(1); //关注
		classAttentionService.addClassAttention(classAttention);
		return "";
		
	}
	
	@RequestMapping("/deleteClassAttention")
	public String deleteClassAttention(String attentionId,Model model,HttpServletRequest request, HttpServletResponse response) throws Exception {
		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		// The check refuses only when the record exists and was made by someone else; an unknown
		// id goes straight to the delete call.
		ClassAttentionBean classAttention = classAttentionService.findClassAttentionById(attentionId);
		//只能取消自己的关注
		if(classAttention != null && !thisUser.getEntityID().equals(classAttention.getModifyUserId())){
			throw new Exception("无权操作");
		}
		classAttentionService.deleteClassAttention(new String[]{attentionId});
		return "";
		
	}
	
	/**
	 * 判断当前用户是否是该班级授课老师
	 */
	@RequestMapping("/verifyTeacher")
	public String verifyTeacher(String classId, Model model, HttpServletRequest request, HttpServletResponse response) throws Exception{
		// Stays false for non-teachers without any query; teachers are checked against the class's
		// teacher list.
		boolean isClassTeacher = false;
		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		Map<String,String> map = (Map<String, String>) thisUser.getExtendAccountInfo();
		if(PropertyUtil.objectNotEmpty(map.get("teacherId"))){
			ClassTeacherQuery classTeacherQuery = new ClassTeacherQuery();
			classTeacherQuery.setQueryClassId(classId);
			classTeacherQuery.setQueryTeacherId(map.get("teacherId"));
			classTeacherQuery.setPageSize(-1);
			isClassTeacher = PropertyUtil.objectNotEmpty(classTeacherService.findClassTeacherList(classTeacherQuery));
		}
		model.addAttribute("isClassTeacher", isClassTeacher);
		return "";
	}
	
	/**
	 * 根据当前登录用户查询班级分数
	 */
	@RequestMapping("/findClassScoreByUser")
	public String findClassScoreByUser(Model model, HttpServletRequest request, HttpServletResponse response) throws Exception{
		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		// Filter values come straight from request parameters rather than a bound query object.
		String queryBeginTime = request.getParameter("queryBeginTime");
		String queryEndTime = request.getParameter("queryEndTime");
		String queryClassType = request.getParameter("queryClassType");
		 //条件参数的处理
        Date queryBeginDate = null;
        Date queryEndDate = null;
        Integer classType = null;
        // The date range applies only when both ends are given; if just one is supplied, neither
        // date is used.
        if(PropertyUtil.objectNotEmpty(queryBeginTime) && PropertyUtil.objectNotEmpty(queryEndTime)){
	        queryBeginDate = DateUtils.parseDate(queryBeginTime);
	        queryEndDate = DateUtils.parseDate(queryEndTime);
        }
        // A non-numeric class type makes Integer.valueOf throw NumberFormatException.
        if(PropertyUtil.objectNotEmpty(queryClassType)){
	        classType = Integer.valueOf(queryClassType);
        }
		// A null begin, end or type is passed through, and the service receives it as no value for
		// that filter.
		Long classScore = classBasicInfoService.getClassScoreByUser(thisUser.getEntityID(), queryBeginDate, queryEndDate, classType);
		// A null score is published as 0; the attribute has no explicit name, so Spring derives it
		// from the value's type.
		model.addAttribute(classScore==null?0:(long)classScore);
		return "";
	}
	
	
	/**
	 * 返回信息填充
	 * 
	 * @param flag 报错标记
	 * @param message 报错信息
	 * @return Map<String,String>
	 */
	private Map<String, String> fillResultMap(String flag, String message) {
		// Builds the two-entry map used by addClassStu: "flag" holds "true" or "false" and
		// "message" the text shown to the user.
		Map<String, String> msgMap = new HashMap<String, String>();
		msgMap.put("flag", flag);
		msgMap.put("message", message);
		return msgMap;
	}
	
	@RequestMapping("/findClassExam")
	public String findClassExam(ExamPlanQuery examPlanQuery, Model model, HttpServletRequest request, HttpServletResponse response) throws Exception{
		// Both the organization source id and the publish state must be present, otherwise the
		// request fails with a missing-parameter exception.
		if(PropertyUtil.objectNotEmpty(examPlanQuery.getQueryOrgSrcId()) && PropertyUtil.objectNotEmpty(examPlanQuery.getQueryPublishState())){
			IAuthenticatedUser authUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
			// A missing login is reported with its own message instead of a NullPointerException.
			if(!PropertyUtil.objectNotEmpty(authUser)){
				throw new Exception("当前用户未登录！");
			}
			examPlanQuery.setQueryUserId(authUser.getEntityID());
			// The user id is set on the query and also passed separately to the service, and the
			// returned list is attached to the query for the view.
			List<ExamPlanBean> findExamPlanList = examPlanService.updateAndFindPortalExamPlanList(authUser.getEntityID(), examPlanQuery);
			examPlanQuery.setResultList(findExamPlanList);
		} else {
			throw new Exception("班级考试必要参数缺失！");
		}
		return "";
	}
	
}
