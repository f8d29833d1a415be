/*
 * Serves the logged-in user's check-in task pages. Each handler reads the authenticated user from
 * the session attribute "LOGIN_PLUGIN_SESSION_NAME" and forces that user's entity ID into the
 * query. It then calls the check base-info, target, user-check and user-target services and places
 * the results on the Model or on the bound query's result list. Handlers keep no state of their
 * own between requests and all return an empty view name. A request without that session attribute
 * fails with a NullPointerException when the user ID is read.
 */
package org.solvera.services.klxelearning.web.checks;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtchecks.checks.bean.CheckBaseInfoBean;
import org.solvera.components.gtchecks.checks.bean.CheckBaseInfoQuery;
import org.solvera.components.gtchecks.checks.service.ICheckBaseInfoService;
import org.solvera.components.gtchecks.target.bean.CheckTargetBean;
import org.solvera.components.gtchecks.target.service.ICheckTargetService;
import org.solvera.components.gtchecks.targetrange.bean.CheckTargetRangeBean;
import org.solvera.components.gtchecks.usercheck.bean.UserCheckBean;
import org.solvera.components.gtchecks.usercheck.bean.UserCheckQuery;
import org.solvera.components.gtchecks.usercheck.service.IUserCheckService;
import org.solvera.components.gtchecks.usertarget.bean.UserTargetQuery;
import org.solvera.components.gtchecks.usertarget.service.IUserTargetService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.utils.PropertyUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * 用户打卡任务相关接口
 */
@RequestMapping("/user/usercheck")
@Controller(value="org.solvera.services.klxelearning.web.checks.UserCheckController")
public class UserCheckController {

	/**
	 * Each injected service is picked by its fully qualified bean name, so renaming an
	 * implementation bean breaks wiring here.
	 */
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
	
	/**
	 * 查询当前用户的所有打卡任务列表
	 * @Title: findUserCheckList 
	 * @Description: 查询当前用户的所有打卡任务列表
	 * @param userCheckQuery 用户打卡任务Query
	 * @param model
	 * @param request
	 * @return
	 * @throws Exception
	 */
	@Deprecated
	@RequestMapping(value="/findUserCheckList",method=RequestMethod.POST)
	public String findUserCheckList(UserCheckQuery userCheckQuery,Model model,HttpServletRequest request) throws Exception{
		// The session value is cast without a check; a missing login leaves thisUser null and the
		// next line throws.
		IAuthenticatedUser thisUser = (IAuthenticatedUser)request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		// Overwrites any posted userId, so the list is always for the session user.
		userCheckQuery.setUserId(thisUser.getEntityID());
		model.addAttribute("userCheckList", userCheckService.findCurrentUserCheckList(userCheckQuery));
		return "";
	}
	
	
	/**
	 * 查询单个打卡任务信息及其目标列表
	 * @Title: findSingleUserCheck 
	 * @Description: 查询单个打卡任务信息及其目标列表
	 * @param userTargetQuery 用户目标Query
	 * @param model
	 * @param request
	 * @return
	 * @throws Exception
	 */
	@Deprecated
	@RequestMapping("/findSingleUserCheck")
	public String findSingleUserCheck(UserTargetQuery userTargetQuery,Model model,HttpServletRequest request) throws Exception{
		IAuthenticatedUser thisUser = (IAuthenticatedUser)request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		// One progress lookup per target follows, so the cost grows with the number of targets on
		// the check.
		List<CheckTargetBean> targetCheck = checkTargetService.findCheckTargetList(userTargetQuery.getCheckId());
		for (CheckTargetBean target : targetCheck) {
			// The progress value is the user-target service's count for this user and target,
			// stored on the target bean before it goes to the model.
			target.setCurrentUserProgress(userTargetService.findCountTargetValue(thisUser.getEntityID(), target.getTargetId()));
		}
		//当前的打卡任务信息
		model.addAttribute("checkBaseInfoBean", checkBaseInfoService.findCheckBaseInfoById(userTargetQuery.getCheckId()+""));
		//用户抽取的该打卡任务
		model.addAttribute("userCheck", userCheckService.findUserCheck(userTargetQuery.getCheckId(), thisUser.getEntityID()));
		//当前的目标信息列表
		model.addAttribute("userTargetList", targetCheck);
		return "";
	}
	
	/**
	 * 查找置顶打卡任务
	 * @Title: findMyCheck 
	 * @Description: 查找置顶打卡任务
	 * @param checkBaseInfoQuery CheckBaseInfoQuery Model
	 * @param model
	 * @param request
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/findMyCheck")
	public String findMyCheck(CheckBaseInfoQuery checkBaseInfoQuery,Model model,HttpServletRequest request) throws Exception{
		IAuthenticatedUser thisUser = (IAuthenticatedUser)request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		//置顶任务只有一个
		checkBaseInfoQuery.setQueryUserId(thisUser.getEntityID());//用户ID
		// Page size 1 keeps only the first matching row, which is the single pinned check.
		checkBaseInfoQuery.setPageSize(1);
		// Active state 1, publish state 1 and the current date together restrict the page to
		// checks that are live now.
		checkBaseInfoQuery.setQueryActiveState(1);//搜索生效
		checkBaseInfoQuery.setQueryCheckPublishState(1);//已发布
		checkBaseInfoQuery.setQueryDate(new Date());
		List<CheckBaseInfoBean> infoList = checkBaseInfoService.findCheckCountByPage(checkBaseInfoQuery);
		// These defaults keep all three model attributes non-null when nothing matches, so the
		// view gets an empty bean, an empty user check and an empty target list.
		CheckBaseInfoBean checkBaseInfoBean = new CheckBaseInfoBean();
		UserCheckBean findUserCheck = new UserCheckBean();
		List<CheckTargetBean> targetList = new ArrayList<CheckTargetBean>();
		if(PropertyUtil.objectNotEmpty(infoList)){
			// Only the first row is used; the user's drawn check and the targets are both looked
			// up by its checkId.
			checkBaseInfoBean = infoList.get(0);
			//当前用户抽取的打卡任务
			findUserCheck = userCheckService.findUserCheck(checkBaseInfoBean.getCheckId(),thisUser.getEntityID());
			//查询该打卡任务的目标列表
			targetList = checkTargetService.findCheckTargetList(checkBaseInfoBean.getCheckId());
		}
		//打卡任务目标列表
		model.addAttribute("targetList", targetList);
		//打卡任务基础信息
		model.addAttribute("checkBaseInfo", checkBaseInfoBean);
		//已抽取的打卡任务
		model.addAttribute("userCheck", findUserCheck);
		return "";
	}
	
	
	/**
	 * 查询当前用户的打卡任务列表
	 * @Title: findCheckList 
	 * @Description: 查询当前用户的打卡任务相关信息列表
	 * @param query
	 * @param model
	 * @param request
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/findCheckList")
	public String findCheckList(CheckBaseInfoQuery query,Model model,HttpServletRequest request) throws Exception{
		IAuthenticatedUser thisUser = (IAuthenticatedUser)request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		//当前用户ID
		query.setQueryUserId(thisUser.getEntityID());
		//打卡任务状态
		query.setQueryActiveState(1);
		// Same filters as the pinned lookup but without a page-size override, so the caller's
		// paging applies.
		query.setQueryCheckPublishState(1);
		// queryDate is read again below as "now" for the deadline test, so it must be set before
		// the loop.
		query.setQueryDate(new Date());
		List<CheckBaseInfoBean> list = checkBaseInfoService.findCheckCountByPage(query);
		for (CheckBaseInfoBean bean : list) {
			// For timed checks (isTime 1), a query time later than the end time marks the bean
			// with publish state 6 on the returned list only. For example, an end time one hour
			// ago gives 6, and an end time tomorrow leaves the state unchanged.
			if(1==bean.getIsTime() && query.getQueryDate().getTime() > bean.getCheckEndTime().getTime()){//已截止
				bean.setPublishState(6);
			}
			//总的积分值(各目标要求值之和)
			int totalScore = 0;
			//目标值的目标
			List<CheckTargetBean> targeList = checkTargetService.findCheckTargetList(bean.getCheckId());
			// The range codes set per-category targets on the check bean. When several targets
			// carry the same code, the last one read wins.
			for (CheckTargetBean targetBean : targeList) {
				//目标范围值
				for (CheckTargetRangeBean rangeBean : targetBean.getTargetRangeList()) {
					// Codes "course_elective", "course_required", "1" and "2" fill four separate
					// fields, and any other code is ignored.
					if("course_elective".equals(rangeBean.getRangeNameCode()))//在线选修课
					{
						bean.setCourseElectiveTarget(rangeBean.getRangeValue());
					}
					else if("course_required".equals(rangeBean.getRangeNameCode()))//在线必修课
					{
						bean.setCourseRequiredTarget(rangeBean.getRangeValue());
					}
					else if("1".equals(rangeBean.getRangeNameCode()))//线上培训课程
					{
						bean.setClassOnlineTarget(rangeBean.getRangeValue());
					}
					else if("2".equals(rangeBean.getRangeNameCode()))//面授培训课程
					{
						bean.setClassOfflineTarget(rangeBean.getRangeValue());
					}
				}
				//当前目标
				totalScore += targetBean.getTargetRequireValue(); 
			}
			// The score target is the sum of the required values of all targets; targets requiring
			// 10 and 5 give 15, and no targets give 0.
			bean.setSumScoreTarget(totalScore);
		}
		// Results go on the bound query object, which Spring exposes to the view as a model
		// attribute, rather than through model.addAttribute.
		query.setResultList(list);
		return "";
	}
	
	
	/**
	 * 查询打卡任务详情
	 * @Title: findCheckDetail 
	 * @Description: 查询打卡任务详情
	 * @param checkId 打卡任务ID
	 * @param model
	 * @param request
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/findCheckDetail")
	public String findCheckDetail(Integer checkId,Model model,HttpServletRequest request) throws Exception{
		// A null checkId becomes the string "null" in the lookup below, because Integer
		// concatenation with "" does not fail.
		IAuthenticatedUser thisUser = (IAuthenticatedUser)request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		//打卡基础信息
		CheckBaseInfoBean checkBase = checkBaseInfoService.findCheckBaseInfoById(checkId+"");
		//目标列表
		List<CheckTargetBean> targetList = new ArrayList<CheckTargetBean>();
		// Targets and the user's records are loaded only when the base info exists; otherwise the
		// view gets a null check and an empty list.
		if(PropertyUtil.objectNotEmpty(checkBase))
		{
			targetList = checkTargetService.findCheckTargetList(checkId);
			for (CheckTargetBean target : targetList) {
				//目标完成情况
				UserTargetQuery userTargetQuery = new UserTargetQuery();
				// Each target gets its own query for this user's records on that target, with page
				// size -1 passed to the service.
				userTargetQuery.setUserId(thisUser.getEntityID());
				userTargetQuery.setTargetId(target.getTargetId());
				userTargetQuery.setPageSize(-1);
				target.setUserTargeList(userTargetService.findUserTargetList(userTargetQuery));
			}
		}
		model.addAttribute("checkBase", checkBase);
		model.addAttribute("targetList", targetList);
		return "";
	}
	
	/**
	 * 统计当前用户的打卡任务统计
	 * @Title: findCheckCount 
	 * @Description: 统计当前用户的打卡任务统计
	 * @param model
	 * @param request
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/findCheckCount")
	public String findCheckCount(Model model,HttpServletRequest request) throws Exception{
		IAuthenticatedUser thisUser = (IAuthenticatedUser)request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		//用户打卡统计
		model.addAttribute("checkCount", userTargetService.findCheckCount(thisUser.getEntityID()));
		return "";
	}
	
	
	
	
}
