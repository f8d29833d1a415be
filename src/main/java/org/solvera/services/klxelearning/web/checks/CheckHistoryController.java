/*
 * Runs two batch jobs over the check data. One rewrites every user check's pass state from its
 * progress string. The other walks each check, its targets and each target's user records. It
 * deletes those records and, once per user, rebuilds them from the courses that user learned
 * between the check's begin and end times. Each rebuilt record carries coursetime, course and
 * score values, and the rebuilt records are collected and placed on the model.
 */
package org.solvera.services.klxelearning.web.checks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.courseinfo.usercourse.bean.UserCourseBean;
import org.solvera.components.courseinfo.usercourse.bean.UserCourseQuery;
import org.solvera.components.courseinfo.usercourse.service.IUserCourseService;
import org.solvera.components.gtchecks.checks.bean.CheckBaseInfoBean;
import org.solvera.components.gtchecks.checks.bean.CheckBaseInfoQuery;
import org.solvera.components.gtchecks.checks.service.ICheckBaseInfoService;
import org.solvera.components.gtchecks.target.bean.CheckTargetBean;
import org.solvera.components.gtchecks.target.service.ICheckTargetService;
import org.solvera.components.gtchecks.usercheck.bean.UserCheckBean;
import org.solvera.components.gtchecks.usercheck.bean.UserCheckQuery;
import org.solvera.components.gtchecks.usercheck.service.IUserCheckService;
import org.solvera.components.gtchecks.usertarget.bean.UserTargetBean;
import org.solvera.components.gtchecks.usertarget.bean.UserTargetExtBean;
import org.solvera.components.gtchecks.usertarget.bean.UserTargetQuery;
import org.solvera.components.gtchecks.usertarget.service.IUserTargetService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 限时进度更新
 * 
 */
@RequestMapping(value = "/portal/usercheck")
@Controller("org.solvera.services.klxelearning.web.checks.CheckHistoryController")
public class CheckHistoryController {
	@Autowired
	@Qualifier("org.solvera.components.gtchecks.checks.service.impl.CheckBaseInfoServiceImpl")
	private ICheckBaseInfoService checkBaseInfoService;

	@Autowired
	@Qualifier("org.solvera.components.gtchecks.target.service.impl.CheckTargetServiceImpl")
	private ICheckTargetService checkTargetService;

	@Autowired
	@Qualifier("org.solvera.components.gtchecks.usercheck.service.impl.UserCheckServiceImpl")
	private IUserCheckService userCheckService;

	@Autowired
	@Qualifier("org.solvera.components.gtchecks.usertarget.service.impl.UserTargetServiceImpl")
	private IUserTargetService userTargetService;

	@Autowired
	@Qualifier("org.solvera.components.courseinfo.usercourse.service.impl.UserCourseServiceImpl")
	private IUserCourseService userCourseService;

	@RequestMapping("/updateCheckProgress")
	public String updateUserCheck(Model model, HttpServletRequest request) throws Exception {
		UserCheckQuery userCheckQuery = new UserCheckQuery();
		userCheckQuery.setPageSize(-1);
		List<UserCheckBean> findUserCheckList = userCheckService.findUserCheckList(userCheckQuery);
		for (UserCheckBean bean : findUserCheckList) {
			// Only the exact string 100% gives pass state 1; any other value, such as 99.5%, gives
			// 2, and the progress must be non-null.
			if(bean.getCheckProgress().equals("100%")){
				bean.setPassState(1);
			}else{
				bean.setPassState(2);
			}
			// Every check is written back, whether or not its state changed.
			userCheckService.updateUserCheck(bean);
		}
		return "";
	}

	@RequestMapping("/userUpdateHistory")
	public String update(Model model, HttpServletRequest request) throws Exception {
		// This list collects every rebuilt record across all checks and targets for the model.
		List<UserTargetBean> listUser = new ArrayList<UserTargetBean>();
		CheckBaseInfoQuery checkBaseInfoQuery = new CheckBaseInfoQuery();
		checkBaseInfoQuery.setPageSize(-1);
		List<CheckBaseInfoBean> list = checkBaseInfoService.findCheckBaseInfoList(checkBaseInfoQuery);
		for (CheckBaseInfoBean bean : list) {
			List<CheckTargetBean> checkTargetList = checkTargetService.findCheckTargetList(bean.getCheckId());
			for (CheckTargetBean targetBean : checkTargetList) {
				UserTargetQuery userTargetQuery = new UserTargetQuery();
				userTargetQuery.setTargetId(targetBean.getTargetId());
				userTargetQuery.setPageSize(-1);
				List<UserTargetBean> userList = userTargetService.findUserTargetList(userTargetQuery);
				//每个用户只在删除其最后一条旧记录后重新生成一次
				Map<String, UserTargetBean> lastOfUser = new HashMap<String, UserTargetBean>();
				for (UserTargetBean userTarget : userList) {
					// Later records overwrite earlier ones, so each user maps to the last record
					// in list order: for records A1, B1, A2 the map holds A to A2 and B to B1.
					lastOfUser.put(userTarget.getUserId(), userTarget);
				}
				for (UserTargetBean userTarget : userList) {
					// Every record is deleted, including earlier duplicates that are then skipped,
					// so none of this target's old rows remain.
					userTargetService.deleteUserTarget(new String[]{""+userTarget.getUserTargetId()});
					// This compares references with the map's value: in the A1, B1, A2 example, A1
					// is skipped while B1 and A2 each trigger a rebuild, so each user is rebuilt
					// exactly once.
					if (lastOfUser.get(userTarget.getUserId()) != userTarget) {
						continue;
					}
					UserCourseQuery userCourseQuery = new UserCourseQuery();
					// Courses are limited to this user and to learning between the check's begin
					// and end times.
					userCourseQuery.setQueryUserId(userTarget.getUserId());
					userCourseQuery.setQueryStartLearnTime(bean.getCheckBeginTime());
					userCourseQuery.setQueryEndLearnTime(bean.getCheckEndTime());
					List<UserCourseBean> courseBeanList = userCourseService.findHistoryUserCourse(userCourseQuery);
					/*	1.修改对应限时内课时的历史数、通过课程的历史数、课程成绩的历史数
					 * 	2.重新生成限时用户考核历史
					 * */
					for (UserCourseBean userCourseBean : courseBeanList) {
						UserTargetBean newUserTarget = new UserTargetBean();
						newUserTarget.setTargetServiceCode("Course");
						newUserTarget.setEntityId(userCourseBean.getCourseId());
						newUserTarget.setEntityName(userCourseBean.getCourseName());
						newUserTarget.setTargetRangeCode(userCourseBean.getCourseType());
						newUserTarget.setUserId(userTarget.getUserId());
						
						UserTargetExtBean courseTime = new UserTargetExtBean();
						courseTime.setTargetKey("coursetime");
						// Course time is always recorded, converted through its string form to a
						// float.
						courseTime.setTargetValue(Float.parseFloat(userCourseBean.getCurrentCourseTime().toString()));
						
						UserTargetExtBean course = new UserTargetExtBean();
						course.setTargetKey("course");
						
						UserTargetExtBean score = new UserTargetExtBean();
						score.setTargetKey("score");
						 
						// Pass time, a course value of 1.0 and the score are filled only for check
						// state 1; otherwise course and score carry no value set here.
						if(1 == userCourseBean.getCourseCheckState()){
							newUserTarget.setTargetPassTime(userCourseBean.getEndLearnTime());
							course.setTargetValue(1.0F);
							score.setTargetValue(Float.parseFloat(userCourseBean.getCurrentScore().toString()));
						}
						
						// The extension values are keyed by their target keys, giving three
						// entries: coursetime, course and score.
						Map<String, UserTargetExtBean> map = new HashMap<String, UserTargetExtBean>();
						map.put(courseTime.getTargetKey(), courseTime);
						map.put(course.getTargetKey(), course);
						map.put(score.getTargetKey(), score);
						
						listUser.add(newUserTarget);
						// Each of the user's courses yields one new record, which is passed with
						// its check and its extension values.
						userTargetService.addUserTargetBus(bean, newUserTarget, map);
					}
				}
			}
		}
		// The list is added without a name, so Spring names it userTargetBeanList from the element
		// type.
		model.addAttribute(listUser);
		return "";
	}
}
