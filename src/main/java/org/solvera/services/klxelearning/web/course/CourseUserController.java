/*
 * Spring MVC controller under /user/usercourse that serves the signed-in learner's course data:
 * their course list, the units they are studying, learning statistics and scores, joining and
 * leaving a course, exam rules, and a check on whether a video may play. Each handler except
 * findCourseExam and clearCourseSession reads the authenticated user from the session attribute
 * "LOGIN_PLUGIN_SESSION_NAME". It writes that user's id into the query or bean before calling the
 * injected services, so the scope comes from the session and not from request data. Results go
 * into the Model, or into the bound query object's result list, and every handler returns an empty
 * view name. findCourseSession and clearCourseSession share the session attribute
 * "SESSION_COURSE_ID". findCourseSession sets it on the first video request, and
 * clearCourseSession removes it so that another course can be opened.
 */
package org.solvera.services.klxelearning.web.course;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.solvera.components.courseinfo.CourseConstant;
import org.solvera.components.courseinfo.course.bean.CourseLearnUtils;
import org.solvera.components.courseinfo.courseware.service.ICoursewareService;
import org.solvera.components.courseinfo.learninfo.bean.LearnInfoQuery;
import org.solvera.components.courseinfo.learninfo.bean.LearninfoBean;
import org.solvera.components.courseinfo.learninfo.bean.LearninfoUserBean;
import org.solvera.components.courseinfo.learninfo.bean.LearninfoUserQuery;
import org.solvera.components.courseinfo.learninfo.service.ILearnInfoService;
import org.solvera.components.courseinfo.scorm.ScormUtil;
import org.solvera.components.courseinfo.unit.bean.UnitQuery;
import org.solvera.components.courseinfo.unit.entity.Unit;
import org.solvera.components.courseinfo.unit.service.IUnitService;
import org.solvera.components.courseinfo.unitexam.bean.UnitExamBean;
import org.solvera.components.courseinfo.unitexam.service.IUnitExamService;
import org.solvera.components.courseinfo.unitlearninfo.bean.UnitLearninfoBean;
import org.solvera.components.courseinfo.unitlearninfo.bean.UnitLearninfoQuery;
import org.solvera.components.courseinfo.unitlearninfo.service.IUnitLearninfoService;
import org.solvera.components.courseinfo.usercourse.bean.CountUserCourse;
import org.solvera.components.courseinfo.usercourse.bean.UserCourseBean;
import org.solvera.components.courseinfo.usercourse.bean.UserCourseQuery;
import org.solvera.components.courseinfo.usercourse.service.IUserCourseService;
import org.solvera.components.examtheme.exam.bean.ExamRuleBean;
import org.solvera.components.gtattachment.service.IAttachmentService;
import org.solvera.components.gtteachers.teacher.service.ITeachersService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.userinfo.baseuser.bean.BaseUserBean;
import org.solvera.components.userinfo.baseuser.service.IBaseUserService;
import org.solvera.components.utils.JSONUtils;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.module.config.ConfigHolder;
import org.solvera.core.web.json.ClientMessage;
import org.solvera.services.klxelearning.utils.portal.FillTeacherUtils;
import org.solvera.utils.DateUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller("org.solvera.services.klxelearning.web.course.CourseUserController")
@RequestMapping("/user/usercourse")
public class CourseUserController {
	
	/**
	 * Written to only by findLearninfoUser, when a learning record's unit cannot be repaired.
	 */
	private Logger logger = Logger.getLogger(CourseUserController.class);
	
	@Autowired
	@Qualifier("org.solvera.components.courseinfo.usercourse.service.impl.UserCourseServiceImpl")
	private IUserCourseService userCourseService;
	
	@Autowired
	@Qualifier(value="org.solvera.components.userinfo.baseuser.service.impl.BaseUserServiceImpl")
	private IBaseUserService baseUserService;
	
	@Autowired
	@Qualifier("org.solvera.components.courseinfo.learninfo.service.impl.LearnInfoServiceImpl")
	private ILearnInfoService learnInfoService;
	
	@Autowired
	@Qualifier("org.solvera.components.courseinfo.unit.service.impl.UnitServiceImpl")
	private IUnitService unitService;
	
	@Autowired
	@Qualifier("org.solvera.components.courseinfo.unitlearninfo.service.impl.UnitLearninfoServiceImpl")
	private IUnitLearninfoService unitLearninfoService;
	
	@Resource
	@Qualifier(value="org.solvera.components.courseinfo.courseware.service.impl.CoursewareServiceImpl")
	private ICoursewareService coursewareService;
	
	@Autowired
	@Qualifier("org.solvera.components.gtteachers.teacher.service.impl.TeachersServiceImpl")
	private ITeachersService teachersService;
	
	@Autowired
	@Qualifier("org.solvera.components.courseinfo.unitexam.service.impl.UnitExamServiceImpl")
	private IUnitExamService unitExamService;
	
	@Autowired
	@Qualifier("org.solvera.components.gtattachment.service.impl.DefaultAttachmentServiceImpl")
	private IAttachmentService attachmentService;
	
	/**
	 * Loads a page of the user's learning records and repairs each record whose stored unit is
	 * missing or does not match its unit id. It then fills in teacher data and hands the list back
	 * through the query's result list.
	 */
	@RequestMapping(value = "/findLearninfoUser")
	public String findLearninfoUser(LearninfoUserQuery query,Model model,HttpServletRequest request) throws Exception {
		// Assumes the login plugin stored the user in the session; if the attribute is absent, the
		// cast yields null and the next line throws a NullPointerException.
		IAuthenticatedUser authUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		// Replaces any user id bound from request parameters, so the page holds only the session
		// user's records.
		query.setQueryUserId(authUser.getEntityID());
		List<LearninfoUserBean> learnInfoList = learnInfoService.findLearninfoUserByPage(query);
		if(PropertyUtil.objectNotEmpty(learnInfoList))
		{
			boolean isEqual = true;
			// One query object is reused for every record; only its course id changes between
			// iterations.
			UnitQuery unitQuery = new UnitQuery();
			for(LearninfoUserBean learnInfoUser : learnInfoList)
			{
				Unit currentUnit = learnInfoUser.getUnit();
				// True only when the record has a unit, that unit has an id, and the record's own
				// unitId equals it. For example, a record with unitId "u1" whose attached unit has
				// id "u2" is false and gets repaired.
				isEqual = PropertyUtil.objectNotEmpty(currentUnit) && PropertyUtil.objectNotEmpty(currentUnit.getUnitId()) && PropertyUtil.objectNotEmpty(learnInfoUser.getUnitId()) && learnInfoUser.getUnitId().equals(currentUnit.getUnitId());
				//若章节丢失，则获取课程第一章节重新填入
				if(!isEqual)
				{
					unitQuery.setQueryCourseId(learnInfoUser.getCourseId());
					List<Unit> unitList = unitService.findListByCourse(unitQuery);
						// Takes the first unit in service order whose entityId is non-empty, and
						// copies its unitId and the unit object onto the record.
						for(Unit unit : unitList)
						{
							if(PropertyUtil.objectNotEmpty(unit.getEntityId()))
							{
								learnInfoUser.setUnitId(unit.getUnitId());
								learnInfoUser.setUnit(unit);
								isEqual = true;
								break;
							}
						}
				}
				// Reached when the course has no unit with an entity id. An empty Unit is attached
				// so the record still carries a unit object.
				if(!isEqual)
					{
						logger.info("当前用户["+ learnInfoUser.getUserId() +"] 我的课程，相关课程章节异常.UnitID:" + learnInfoUser.getUnitId());
						learnInfoUser.setUnit(new Unit());
					}
			}
		}
		FillTeacherUtils.fillTeacherForLearnInfo(learnInfoList);
		// The query is a bound command object, so the page travels back on it rather than under a
		// separate model key.
		query.setResultList(learnInfoList);
		return "";
	}
	
	/**
	 *查询userCenter信息及课程章节信息
	 *unitNum ：返回收藏到个人中心的章节个数，传入大于零的整数
	 */
	@RequestMapping(value = "/findLearninfoUserCenter")
	public String findLearninfoUserCenter(@RequestParam(name="unitNum",required=false,defaultValue="0")int unitNum,Model model,HttpServletRequest request) throws Exception {
		IAuthenticatedUser authUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		BaseUserBean baseUserBean = baseUserService.findBaseUserById(authUser.getEntityID());
		UserCourseQuery userCourseQuery = new UserCourseQuery();
		userCourseQuery.setQueryUserId(authUser.getEntityID());
		userCourseQuery.setQueryCourseCheckState(2);	//在生效的课程内查找
		List<UserCourseBean> userCourseList = userCourseService.findPortalUserCourseList(userCourseQuery);
		// Builds one list per course from scratch, so the unitNum limit applies per course and not
		// across all courses.
		for (UserCourseBean userCourse : userCourseList) {
			UnitQuery unitQuery = new UnitQuery();
			unitQuery.setQueryCourseId(userCourse.getCourseId());
			List<Unit> listUnit = unitService.listUnit(unitQuery);
			//过滤课程章节的收藏
			UnitLearninfoQuery unitLearnQuery = new UnitLearninfoQuery();
			unitLearnQuery.setQueryCourseId(userCourse.getCourseId());
			unitLearnQuery.setQueryUserId(authUser.getEntityID());
			unitLearnQuery.setPageSize(-1);
			List<UnitLearninfoBean> unitLearninfoList = unitLearninfoService.findUnitLearninfoList(unitLearnQuery);
			List<Unit> protalList = new ArrayList<Unit>();
			//将学习信息转换成map
			Map<String,UnitLearninfoBean> unitLearninfoMap = new HashMap<String, UnitLearninfoBean>();
			// Keyed by unitId; if two records share a unitId, the later one in the list replaces
			// the earlier.
			for (UnitLearninfoBean unitLearninfo : unitLearninfoList) {
				unitLearninfoMap.put(unitLearninfo.getUnitId(), unitLearninfo);
			}
			for(Unit unit:listUnit){	
				//筛选课件
				if(unit.getUnitType()==CourseConstant.UNIT_TYPE_COURSEWARE){		
					UnitLearninfoBean unitLearninfoBean = unitLearninfoMap.get(unit.getUnitId());
					// A courseware unit is listed when it has no learning record (marked UNLEARN)
					// or when its record's flag equals LEARNING. Units whose record carries any
					// other flag are left out. For example, units A (learning), B (no record) and
					// C (another flag) give the list [A, B].
					if(PropertyUtil.objectNotEmpty(unitLearninfoBean)){				//当前存在这个学习信息
						if(unitLearninfoBean.getUnitLearnFlag().equals(Unit.LEARNING)){			//检查当前是否正在学习标示
							// Each listed unit costs one courseware lookup, which copies the
							// courseware type onto the unit.
							unit.setCourseType(coursewareService.findCoursewareById(unit.getEntityId()).getCoursewareType());
							unit.setUnitLearnStatus(Unit.LEARNING);
							protalList.add(unit);
						}
					}else{															//不存在当前学习信息，当前未学习
						unit.setCourseType(coursewareService.findCoursewareById(unit.getEntityId()).getCoursewareType());
						unit.setUnitLearnStatus(Unit.UNLEARN);
						protalList.add(unit);
					}
					// Checked only after a courseware unit is handled. With unitNum 2, the loop
					// stops as soon as the second unit has been added.
					if(unitNum>0 && protalList.size() >= unitNum){				
						break;
					}
				}
			}
			userCourse.setUnitList(protalList);
		}
		model.addAttribute("baseUser", baseUserBean);
		model.addAttribute("userCourseList", userCourseList);
		return "";
	}
	
	/**
	 * Stamps the session user and the web terminal onto the incoming bean before storing it, so
	 * the client cannot choose either value.
	 */
	@RequestMapping(value = "/addLearnInfoAndPalyInfo")
	public String addLearnInfoAndPalyInfo(LearninfoBean learnInfo,Model model,HttpServletRequest request) throws Exception {
		IAuthenticatedUser authUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		learnInfo.setUserId(authUser.getEntityID());
		learnInfo.setTerminal(ScormUtil.TERMINAL_WEB);
		learnInfoService.addLearnInfoAndPalyInfo(learnInfo);
		return "";
	}
	
	@RequestMapping(value = "/updateLearnInfoAndPalyInfo")
	public String updateLearnInfoAndPalyInfo(LearninfoBean learninfoBean,Model model,HttpServletRequest request) throws Exception 
	{
		IAuthenticatedUser authUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		learninfoBean.setUserId(authUser.getEntityID());
		// The service's return value from the update is exposed to the view as "finished".
		model.addAttribute("finished",learnInfoService.updateLearnInfoAndPalyInfo(learninfoBean));
		return "";
	}
	
	/**
	 * 统计当前用户的课程学习信息及系统学习总时长
	 * @param userCourseQuery
	 * @return 
	 */
	@RequestMapping(value = "/countUserCourse")
	public String countUserCourse(Model model,HttpServletRequest request, UserCourseQuery userCourseQuery) throws Exception 
	{
		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		userCourseQuery.setQueryUserId(thisUser.getEntityID());
		//增加查询条件，当前登录用户信息
		model.addAttribute("baseUser", baseUserService.findBaseUserById(thisUser.getEntityID()));
		// The counts are scoped by the bound query with the session user id forced in. The
		// system-wide total time is then fetched separately and set on the same result object.
		CountUserCourse countUserCourse = userCourseService.countUserCourse(userCourseQuery);
		//查询当前系统学习总时长
		countUserCourse.setSystemTotalTime(userCourseService.findSystemTotalTimeByUserId(thisUser.getEntityID()));
		model.addAttribute("countUserCourse", countUserCourse);
		return "";
	}
	
	/**
	 * 获取用户上次播放的Unit
	 * @param queryCourseId
	 * @return 
	 */
	@RequestMapping(value = "/findUserLastUnit")
	public String findUserLastUnit(String queryCourseId,Model model,HttpServletRequest request) throws Exception 
	{
		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		//查询最后学习章节
		String lastPlayUnitId = "";
		//先查询学习状态
		LearninfoUserQuery oldLearninfoUser = new LearninfoUserQuery();
		oldLearninfoUser.setQueryCourseId(queryCourseId);
		oldLearninfoUser.setQueryUserId(thisUser.getEntityID());
		LearninfoUserBean learninfoUserBean = learnInfoService.findSingleLearninfoUser(oldLearninfoUser);
		if(PropertyUtil.objectNotEmpty(learninfoUserBean))
			lastPlayUnitId = learninfoUserBean.getUnitId();
		UnitQuery unitQuery = new UnitQuery();
		unitQuery.setQueryCourseId(queryCourseId);
		// Limits the candidate units to those marked for the "PC" client.
		unitQuery.setQueryShowClient("PC");
		Unit unit = CourseLearnUtils.fillLastPlayUnit(unitService.listUnit(unitQuery), lastPlayUnitId);
		//填充课件类型
		if(CourseConstant.UNIT_TYPE_COURSEWARE.equals(unit.getUnitType()))
		{
			unit.setCourseType(coursewareService.findCoursewareById(unit.getEntityId()).getCoursewareType());
		}	
		model.addAttribute("unit", unit);
		return "";
	}	
	
	@RequestMapping(value = "/findUnitLearn")
	public String findUnitLearn(String unitId,Model model,HttpServletRequest request) throws Exception {
		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		UnitLearninfoQuery query = new UnitLearninfoQuery();
		query.setQueryUserId(thisUser.getEntityID());
		query.setQueryUnitId(unitId);
		// Looks up this user's record for the single unit and exposes only its learn flag as
		// "flag".
		UnitLearninfoBean unitLearninfoBean = unitLearninfoService.findCurrentUnitLearnInfo(query);
		model.addAttribute("flag", unitLearninfoBean.getUnitLearnFlag());
		return "";
	}	
	
	
	/**
	 * 查询用户最终成绩
	 * @param request
	 * @return 
	 */
	@RequestMapping(value = "/findCourseScoreByUser")
	public String findCourseScoreByUser(Model model,HttpServletRequest request,HttpServletResponse response) throws Exception {
		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		String queryBeginTime = request.getParameter("queryBeginTime");
		String queryEndTime = request.getParameter("queryEndTime");
		Date queryBeginDate = null;
		Date queryEndDate = null;
		// Both bounds must be present to filter by date. If either is missing, both stay null and
		// the service receives an open range.
		if(PropertyUtil.objectNotEmpty(queryBeginTime)&&PropertyUtil.objectNotEmpty(queryEndTime)){
			queryBeginDate = DateUtils.parseDate(queryBeginTime);
			queryEndDate = DateUtils.parseDate(queryEndTime);
		}
		Float courseScore = userCourseService.getCourseScoreByUser(thisUser.getEntityID(),queryBeginDate,queryEndDate);
		// A missing score is reported as 0.
		courseScore = null == courseScore?0f:courseScore;
		// Added without a name, so Spring derives the attribute name from the value's type (Float
		// becomes "float").
		model.addAttribute(courseScore);
		return "";
	}	
	
	/**
	 * Enrols the user in a course and stops with an error message if they are already enrolled or
	 * the course has no courseware unit. Otherwise it creates the learning record positioned on
	 * the first courseware unit.
	 */
	@RequestMapping(value = "/addCourseToUserCenter")
	public String addCourseToUserCenter(String courseId,Model model,HttpServletRequest request)throws Exception {
		//获取当前用户
		IAuthenticatedUser authUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		String userId=authUser.getEntityID();
		//查询是否存在对应的用户课程信息
		UserCourseQuery userCourseQuery = new UserCourseQuery();
		userCourseQuery.setQueryCourseId(courseId);
		userCourseQuery.setQueryUserId(userId);
		UserCourseBean userCourse = userCourseService.findUserCourseByCourceUser(userCourseQuery);
		//若存在对应的用户课程信息，结束方法
		if(null!=userCourse){
			ClientMessage.addClientMessage(model, "", "当前课程已经加入了学习，不可重复操作",
				ClientMessage.severity_level.error);
			return "";
		}
		
		//用户课程信息不存在继续添加
		
		//查询当前课程对应的章节id，第一个课件视为第一个章节id
		//查询Unit表查找章节id
		UnitQuery unitQuery = new UnitQuery();
		unitQuery.setQueryCourseId(courseId);
		List<Unit> listUnit = unitService.findListByCourse(unitQuery);
		//查找第一个课件，获取章节id
		String unitId = null;
		// The starting unit is the first courseware unit in the order findListByCourse returns.
		// Units of other types before it are skipped.
		for (Unit unit : listUnit) {
			if(unit.getUnitType()==CourseConstant.UNIT_TYPE_COURSEWARE){
				unitId = unit.getUnitId();
				break;
			}
		}
		if(null==unitId){
			ClientMessage.addClientMessage(model, "", "该课程对应的章节不存在，无法加入学习",
					ClientMessage.severity_level.error);
			return "";
		}
		//两个都不存在，添加
		//添加用户课程id记录
		LearninfoBean learnInfo = new LearninfoBean();
		learnInfo.setCourseId(courseId);
		learnInfo.setUnitId(unitId);
		learnInfo.setUserId(userId);
		// Source type 1, the "public_course" learning source and a source id equal to the course
		// id together mark the enrolment as coming from the public course list.
		learnInfo.setSourceType(1);//网络班
		learnInfo.setCourseLearnSource("public_course");//课程学习来源为：在线课程列表
		learnInfo.setSourceId(courseId);//课程来源架构id为：课程id
		learnInfo.setTerminal(ScormUtil.TERMINAL_WEB);//终端为pc端
		// Access and exit share one timestamp, so the span the record starts with is zero.
		Date currentDate = new Date();//添加当前日期
		learnInfo.setAccessTime(currentDate);
		learnInfo.setExitTime(currentDate);
		// The same bean is passed to the add call and then to the update call, and the update's
		// return value is discarded.
		learnInfoService.addLearnInfoAndPalyInfo(learnInfo);
		learnInfoService.updateLearnInfoAndPalyInfo(learnInfo);

		ClientMessage.addClientMessage(model, "", "加入学习成功",
				ClientMessage.severity_level.success);
		return "";
	}
	
	/**
	 * 通过课程id，用户id删除用户课程表中数据
	 * @param courseId
	 * @param model
	 * @param request
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/deleteUserCourse")
	public String deleteUserCourse(String courseId,Model model,HttpServletRequest request)throws Exception {
		//获取当前用户
		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		// The number reported by the delete call for this user and course is returned to the view
		// as "userCourseNum".
		int userCourseNum = userCourseService.deleteUserCourse(thisUser.getEntityID(), courseId);

		model.addAttribute("userCourseNum", userCourseNum);
		return "";
	}
	
	@RequestMapping(value = "/findUserCourseNum")
	public String findUserCourseNum(Model model,HttpServletRequest request)throws Exception {
		//获取当前用户
		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		
		model.addAttribute("userCourseNum", userCourseService.findUserCourseNumByUser(thisUser.getEntityID()));
		return "";
	}
	
	@RequestMapping(value = "/findUserCourseTime")
	public String findUserCourseTime(Model model,HttpServletRequest request)throws Exception {
		//获取当前用户
		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		
		model.addAttribute("userCourseTime", userCourseService.findUserCourseTimeByUser(thisUser.getEntityID()));
		return "";
	}
	
	@RequestMapping(value = "/findCourseExam")
	public String findCourseExam(String courseId,Model model,HttpServletRequest request)throws Exception {
		// Only the first exam unit of the course is used; any further exam units are ignored.
		List<UnitExamBean> courseExam = unitExamService.findUnitExamByCourse(courseId,CourseConstant.UNIT_TYPE_EXAM);
		// Start as empty beans, so "unitExam" and "examRule" are always set even when the course
		// has no exam or the rule content is empty.
		UnitExamBean unitExamBean = new UnitExamBean();
		ExamRuleBean examRuleBean = new ExamRuleBean();
		if(PropertyUtil.objectNotEmpty(courseExam)){
			unitExamBean = courseExam.get(0);
			// The exam rule is stored as an attachment; its text content is read and converted
			// from JSON into an ExamRuleBean.
			String stringRule = attachmentService.readAttachmentToString(unitExamBean.getExamRule());
			if(PropertyUtil.objectNotEmpty(stringRule)){
				examRuleBean = JSONUtils.jsonToObj(stringRule, ExamRuleBean.class);
			}
		}
		model.addAttribute("unitExam", unitExamBean);
		model.addAttribute("examRule", examRuleBean);
		return "";
	}
	
	/**
	 * 判断当前视频能否播放
	 * @param courseId
	 * @param model
	 * @param request
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/findCourseSession")
	public String findCourseSession(String courseId,Model model,HttpServletRequest request)throws Exception {
		// Decides whether a video may play, and if not, how many whole minutes remain to wait
		// before it can.
		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		Boolean isPlay = true;
		long minute = 0;
		String isPlayConfig = (String)ConfigHolder.getConfigValue("org.solvera.services.klxelearning.componentsext.config",
								    "SESSION_COURSE_ID");
		// parseBoolean is true only for "true" in any letter case. In that case the session check
		// is skipped and play is allowed with minute 0; a missing config value counts as false.
		if(!Boolean.parseBoolean(isPlayConfig)){
			String sessionCourseId = (String) request.getSession().getAttribute("SESSION_COURSE_ID");
			if(PropertyUtil.objectNotEmpty(sessionCourseId)){			
				if(sessionCourseId.equals(courseId)){
					//查询当前用户最后一次学习视频时间
					Date lastDate =  learnInfoService.findLastPlayTime(thisUser.getEntityID(),courseId);
					//如果最后一次学习时间与当前时间在十分钟之内，进入倒计时播放页面
					if(PropertyUtil.objectNotEmpty(lastDate)){
						// Ten minutes is 600000 ms. If the course was last played 3.5 minutes ago,
						// the elapsed time is 210000 ms, the remaining time is 390000 ms, and
						// integer division by 60000 gives minute = 6.
						if(System.currentTimeMillis()-lastDate.getTime()<600000L){
							isPlay = false;
							//需要等待的时长
							minute = (600000L-(System.currentTimeMillis()-lastDate.getTime()))/60000;
						}
					}
				}else {
					// A different course is already held in the session, so play is refused and
					// minute stays 0.
					isPlay = false;
				}
			}else {
				// The first request in a session claims the session for this course and is allowed
				// to play.
				request.getSession().setAttribute("SESSION_COURSE_ID", courseId);
			}
		}
		model.addAttribute("isPlay", isPlay);
		model.addAttribute("minute", minute);
		return "";
	}
	
	/**
	 * 清除当前课程学习session
	 * @param model
	 * @param request
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/clearCourseSession")
	public String clearCourseSession(Model model,HttpServletRequest request)throws Exception {
		// Setting a null value removes the attribute, so the next findCourseSession call claims
		// the session for whichever course it names.
		request.getSession().setAttribute("SESSION_COURSE_ID", null);
		return "";
	}
	
	/**
	 * The handler method's name differs from its URL; the user id is forced onto the bound query
	 * before the paged lookup.
	 */
	@RequestMapping(value = "/findLearnInfoByCourseId")
	public String findLearnInfo(LearnInfoQuery query,Model model,HttpServletRequest request) throws Exception {
		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		query.setQueryUserId(thisUser.getEntityID());
		query.setResultList(learnInfoService.findLearnInfoByPage(query));
		return "";
	}
	
	@RequestMapping(value = "/findLastPlayInfo")
	public String findLastPlayInfo(Model model,HttpServletRequest request) throws Exception {
		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		model.addAttribute("lastPlayInfo", learnInfoService.findLastPlayInfo(thisUser.getEntityID()));
		return "";
	}
	
	@RequestMapping(value = "/findFirstPlayInfo")
	public String findFirstPlayInfo(Model model,HttpServletRequest request) throws Exception {
		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		// Stored under the same "lastPlayInfo" key that findLastPlayInfo uses, so a view can
		// render either result.
		model.addAttribute("lastPlayInfo", learnInfoService.findFirstPlayInfo(thisUser.getEntityID()));
		return "";
	}
	
	@RequestMapping(value = "/findLearnCount")
	public String findLearnCount(Model model,HttpServletRequest request) throws Exception {
		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		// Exposes the service's learn count for the session user as "learnCount".
		model.addAttribute("learnCount", learnInfoService.findLearnCount(thisUser.getEntityID()));
		return "";
	}

}
