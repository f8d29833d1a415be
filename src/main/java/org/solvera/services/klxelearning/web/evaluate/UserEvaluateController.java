/*
 * Lets a logged-in user write evaluations and read back their own. Writes bind an EvaluateBean or
 * parse a JSON list, stamp each with the session user's id and the current time, and hand them to
 * IEvaluateService. Reads fetch the user's evaluations for a configuration code, then batch-load
 * the evaluated courses or commodities into a map keyed by id, so each evaluation can be joined to
 * its object by evaluateOrgId. Every handler dereferences the session user from
 * "LOGIN_PLUGIN_SESSION_NAME" without a null check, so a logged-in session is required.
 */
package org.solvera.services.klxelearning.web.evaluate;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.commodity.commodity.bean.CommodityBean;
import org.solvera.components.commodity.commodity.bean.CommodityQuery;
import org.solvera.components.commodity.commodity.service.ICommodityService;
import org.solvera.components.courseinfo.course.bean.CourseBean;
import org.solvera.components.courseinfo.course.bean.CourseQuery;
import org.solvera.components.courseinfo.course.service.ICourseService;
import org.solvera.components.evaluates.evaluate.bean.EvaluateBean;
import org.solvera.components.evaluates.evaluate.bean.EvaluateQuery;
import org.solvera.components.evaluates.evaluate.service.IEvaluateService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.utils.JSONUtils;
import org.solvera.components.utils.PropertyUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller("org.solvera.services.klxelearning.web.evaluate.UserEvaluateController")
@RequestMapping("/user/evaluate")
public class UserEvaluateController {

	/**
	 * 评价应用服务类
	 */
	@Autowired
	@Qualifier("org.solvera.components.evaluates.evaluate.service.impl.EvaluateServiceImpl")
	private IEvaluateService evaluateService;
	
	@Autowired
	@Qualifier("org.solvera.components.courseinfo.course.service.impl.CourseServiceImpl")
	private ICourseService courseService;
	
	@Autowired
	@Qualifier("org.solvera.components.commodity.commodity.service.impl.CommodityServiceImpl")
	private ICommodityService commodityService;
	
	/**
	 * 客户新增或者修改评论信息
	 * @param evaluate
	 * @param model
	 * @param request
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value="/addOrUpdateEvaluate",method=RequestMethod.POST)
	public String addOrUpdateEvaluate(EvaluateBean evaluate,Model model,HttpServletRequest request) throws Exception{
		IAuthenticatedUser authUser = (IAuthenticatedUser)request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		// The session user id replaces any userId bound from the request, and the edit time is
		// stamped on both add and update.
		evaluate.setEditTime(new Date());
		evaluate.setUserId(authUser.getEntityID());
		// A non-empty evaluateId selects update. Otherwise a new evaluation is added with
		// publishState 1. Either way, the bean returned by the service goes on the model.
		if(PropertyUtil.objectNotEmpty(evaluate.getEvaluateId())){
			model.addAttribute(evaluateService.updateEvaluate(evaluate));
		}else{
			evaluate.setPublishState(1);
			EvaluateBean result = evaluateService.addEvaluate(evaluate);
			model.addAttribute(result);
		}
		return "";
	}
	
	/**
	 * 客户新增评论信息
	 * @param evaluateJson
	 * @param model
	 * @param request
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/addEvaluateList")
	public String addEvaluateList(String evaluateJson,Model model,HttpServletRequest request) throws Exception{
		IAuthenticatedUser authUser = (IAuthenticatedUser)request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		// A null or empty JSON string skips the save entirely. Each parsed bean gets the same
		// stamping as a single add before one batch call.
		if(PropertyUtil.objectNotEmpty(evaluateJson)){
			List<EvaluateBean> list = JSONUtils.strToObjList(evaluateJson, EvaluateBean.class);
			for(EvaluateBean bean : list){
				bean.setPublishState(1);
				bean.setEditTime(new Date());
				bean.setUserId(authUser.getEntityID());
			}
			evaluateService.addEvaluate(list);
		}
		return "";
	}
	
	/**
	 * 查询用户评价信息 包括相应的信息(商品or课程)
	 * @param evaluateQuery
	 * @param model
	 * @param request
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value="/queryUserEvaluateInfo",method=RequestMethod.GET)
	public String queryUserEvaluateInfo(EvaluateQuery evaluateQuery,Model model,HttpServletRequest request)throws Exception{
		IAuthenticatedUser authUser = (IAuthenticatedUser)request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		// The query is restricted to the session user's own evaluations, whatever userId was bound
		// from the request.
		evaluateQuery.setUserId(authUser.getEntityID());
		
		List<EvaluateBean> userEvaluateList = evaluateService.findUserEvaluateInfoByConfigCode(evaluateQuery);
		Map<String,Object> courseMap =new HashMap<String,Object>();
		if(PropertyUtil.objectNotEmpty(userEvaluateList)){
			// Ids are collected in list order and duplicates are passed through; the map below
			// keeps one entry per id.
			List<String> evaluateOrgIdList =new ArrayList<String>();
			for(EvaluateBean bean:userEvaluateList){
				String evaluateOrgId = bean.getEvaluateOrgId();
				evaluateOrgIdList.add(evaluateOrgId);
			}
			// Codes are matched with case here ("COURSE" and lowercase "commodity"). Any other
			// code leaves the map empty, while the evaluation list is still returned.
			if("COURSE".equals(evaluateQuery.getConfigCode())){
				CourseQuery courseQuery = new CourseQuery();
				courseQuery.setCourseIds(evaluateOrgIdList.toArray(new String[0]));
				// Page size -1 is set on both lookups, and all ids are sent in a single query.
				courseQuery.setPageSize(-1);
				List<CourseBean> courseList = courseService.portalListCourseByPage(courseQuery);
				for(CourseBean course:courseList){
					courseMap.put(course.getCourseId(), course);
				}
			}else if("commodity".equals(evaluateQuery.getConfigCode())){
				CommodityQuery query =new CommodityQuery();
				query.setPageSize(-1);
				query.setCommodityIds(evaluateOrgIdList.toArray(new String[0]));
				List<CommodityBean> findCommodityList = commodityService.findCommodityList(query);
				for(CommodityBean bean :findCommodityList){
					courseMap.put(bean.getCommodityId(), bean);
				}
			}
		}
		// The map, named evaluateObject, holds CourseBean or CommodityBean values depending on the
		// code.
		model.addAttribute("evaluateObject",courseMap);
		model.addAttribute("userEvaluateList",userEvaluateList);
		
		return "";
	}
}
