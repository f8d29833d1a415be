/*
 * Records a logged-in user's learning progress for course content: a learn status and last-learn
 * time per unit, for units whose courseware is of the document type, plus play-log rows holding
 * start time, end time and length. Each handler reads the user from the session attribute
 * "LOGIN_PLUGIN_SESSION_NAME". addPlayDetailInfo creates a log row and exposes its id as
 * "playDetailInfoId". A later updatePlayDetailInfo call carries that id back so
 * modifyPlayDetailInfo can find the stored start time and compute the length. Every handler
 * returns an empty view name.
 */
package org.solvera.services.klxelearning.web.resource;

import java.util.Calendar;
import java.util.Date;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.solvera.components.courseinfo.CourseConstant;
import org.solvera.components.courseinfo.courseware.service.ICoursewareService;
import org.solvera.components.courseinfo.playdetail.bean.CoursewarePlayDetailinfoBean;
import org.solvera.components.courseinfo.playdetail.service.ICoursewarePlayDetailinfoService;
import org.solvera.components.courseinfo.unit.entity.Unit;
import org.solvera.components.courseinfo.unit.service.IUnitService;
import org.solvera.components.courseinfo.unitlearninfo.bean.UnitLearninfoBean;
import org.solvera.components.courseinfo.unitlearninfo.bean.UnitLearninfoQuery;
import org.solvera.components.courseinfo.unitlearninfo.service.IUnitLearninfoService;
import org.solvera.components.courseinfo.userplaydetail.service.ICoursewarePlayInfoUserService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.core.web.token.WebToken;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * @Title: 学习资源播放详细信息控制类
 */
@Controller("org.solvera.services.klxelearning.web.resource.PlayResourceController")
@RequestMapping("/play/playdetail")
@Deprecated
public class PlayResourceController {

	/**
	 * Looked up only to read the courseware type of a unit's entity before a unit learn record is
	 * written.
	 */
	@Resource
	@Qualifier("org.solvera.components.courseinfo.courseware.service.impl.CoursewareServiceImpl")
	private ICoursewareService coursewareService;
	/**
	 * Stores and loads play-log rows; the row's stored start time is the basis for the play
	 * length.
	 */
	@Resource
	@Qualifier("org.solvera.components.courseinfo.playdetail.service.impl.CoursewarePlayDetailinfoServiceImpl")
	private ICoursewarePlayDetailinfoService playDetailInfoService;
	@Resource
	@Qualifier("org.solvera.components.courseinfo.userplaydetail.service.impl.CoursewarePlayInfoUserServiceImpl")
	private ICoursewarePlayInfoUserService playInfoUserService;
	@Resource
	@Qualifier("org.solvera.components.courseinfo.unit.service.impl.UnitServiceImpl")
	private IUnitService unitService;
	@Resource
	@Qualifier("org.solvera.components.courseinfo.unitlearninfo.service.impl.UnitLearninfoServiceImpl")
	private IUnitLearninfoService unitLearninfoService;
	
	/**
	 * 添加课程章节的学习
	 * @param unitId 章节ID
	 * @param model
	 * @return 
	 * 			String
	 * @throws Exception 
	 */
	@WebToken(handle=WebToken.TokenHandleType.GENERATE)
	@RequestMapping(value="/saveOrUpdateUnitLearn",method=RequestMethod.POST)
	public String saveOrUpdateUnitLearn(String unitId,Integer learnStatus,Model model,HttpServletRequest request) throws Exception{
		//获取已登录的用户
		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession()
				.getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		// The unit is fetched before the login check, so a missing unit and a missing user both
		// end in the same exception below.
		Unit unit = unitService.getUnitById(unitId);
		if(null != thisUser && null != unit){
			// The unit's entity id is used as a courseware id; any type other than
			// CourseConstant.DOC_TYPE aborts before anything is saved.
			if(!CourseConstant.DOC_TYPE.equals(coursewareService.findCoursewareById(unit.getEntityId()).getCoursewareType())){
				throw new Exception("只有文档类型才可调用此方法");
			}
			// At most one record is looked up per unit and user pair, and it decides between
			// insert and update.
			UnitLearninfoQuery unitLearnQuery = new UnitLearninfoQuery();
			unitLearnQuery.setQueryUnitId(unitId);
			unitLearnQuery.setQueryUserId(thisUser.getEntityID());
			UnitLearninfoBean unitLearInfo = unitLearninfoService.findCurrentUnitLearnInfo(unitLearnQuery);
			//没有当前的查询记录,则添加
			if(null == unitLearInfo){
				// A first visit creates the record with the course id taken from the unit, so
				// later queries can group by course.
				unitLearInfo = new UnitLearninfoBean();
				unitLearInfo.setCourseId(unit.getCourseId());
				unitLearInfo.setLastLearnTime(Calendar.getInstance().getTime());
				unitLearInfo.setUnitId(unitId);
				unitLearInfo.setUnitLearnFlag(learnStatus);
				unitLearInfo.setUserId(thisUser.getEntityID());
				unitLearninfoService.addUnitLearninfo(unitLearInfo);
			}else{
				//有则更新学习状态和最后学习时间
				unitLearInfo.setUnitLearnFlag(learnStatus);
				// Only the status and time change on a repeat visit; course, unit and user stay as
				// first stored.
				unitLearInfo.setLastLearnTime(Calendar.getInstance().getTime());
				unitLearninfoService.updateUnitLearninfo(unitLearInfo);
			}
		}else{
			throw new Exception("必须确保有用户登录且章节ID正确");
		}
		return "";
	}
	
	/**
	 * 新增课件播放日志
	 * @param playDetailInfo
	 * @param model
	 * @return
	 */
	@WebToken(handle=WebToken.TokenHandleType.GENERATE)
	@RequestMapping(value="/addPlayDetailInfo",method=RequestMethod.POST)
	public String addPlayDetailInfo(CoursewarePlayDetailinfoBean playDetailInfo,Model model,HttpServletRequest request){
		//获取已登录的用户
		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession()
				.getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		// Without a logged-in user nothing is stored and no id is put on the model.
		if(null != thisUser){
			playDetailInfo.setUserId(thisUser.getEntityID());
			// The server clock sets the start time, replacing any start time bound from the
			// request.
			playDetailInfo.setPlayStartTime(Calendar.getInstance().getTime());
			CoursewarePlayDetailinfoBean playDetailInfoBean = playDetailInfoService.addCoursewarePlayDetailinfo(playDetailInfo);
			// The client must send this id back on update, or a new row is added instead of a
			// length being computed.
			model.addAttribute("playDetailInfoId", playDetailInfoBean.getPlayDetailId());
		}
		return "";
	}
	
	/**
	 * 更新课件播放日志
	 * @param playDetailInfo
	 * @param model
	 * @return
	 * @throws Exception 
	 */
	@WebToken(handle=WebToken.TokenHandleType.GENERATE)
	@RequestMapping(value="/updatePlayDetailInfo",method=RequestMethod.POST)
	public String updatePlayDetailInfo(CoursewarePlayDetailinfoBean playDetailInfo,Model model,HttpServletRequest request) throws Exception{
		//获取已登录的用户
		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession()
				.getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		// Anonymous calls do nothing and still return an empty view name.
		if(null != thisUser){
			modifyPlayDetailInfo(playDetailInfo, thisUser);
		}
		return "";
	}

	/**
	 * 	增加或更新课程播放详细记录
	 * @param playDetailInfo
	 * @param thisUser
	 */
	private void modifyPlayDetailInfo(
			CoursewarePlayDetailinfoBean playDetailInfo,
			IAuthenticatedUser thisUser) throws Exception {
		//将开始时间和结束时间统一参数
		Date currentTime = Calendar.getInstance().getTime();
		// One captured instant serves as the end time here and as the end point of the length
		// below.
		playDetailInfo.setPlayEndTime(currentTime);
		playDetailInfo.setUserId(thisUser.getEntityID());
		//统计时长计算，如果不传ID则无法统计，请注意
		CoursewarePlayDetailinfoBean dbPlayDetailInfo = playDetailInfoService.findCoursewarePlayDetailinfoById(playDetailInfo.getPlayDetailId() + "");
		if(null == dbPlayDetailInfo){
			//不存在先增加,时长设置为0
			playDetailInfo.setPlayStartTime(Calendar.getInstance().getTime());
			// A row first created on update has no earlier start to measure from, so its length is
			// stored as 0 seconds.
			playDetailInfo.setPlayLength(0);
			playDetailInfoService.addCoursewarePlayDetailinfo(playDetailInfo);
		}else if(!thisUser.getEntityID().equals(dbPlayDetailInfo.getUserId())){
			//只能更新自己的播放记录
			throw new Exception("无权操作");
		}else{
			//获取开始到结束的时间差(秒),必须用详细记录的ID获取
			int timeDifDate = (int) ((currentTime.getTime() - dbPlayDetailInfo.getPlayStartTime().getTime())/1000);
			// Whole seconds from the stored start to currentTime, truncated by integer division.
			// For example, a start at 10:00:00.000 and a current time of 10:02:30.900 give 150900
			// ms, which becomes 150.
			playDetailInfo.setPlayLength(timeDifDate);
			// The end time is taken again here, so it can be a few milliseconds later than the
			// instant used for the length.
			playDetailInfo.setPlayEndTime(Calendar.getInstance().getTime());
			playDetailInfoService.updateCoursewarePlayDetailinfo(playDetailInfo);
		}
	}
}
