/*
 * Serves public evaluation data: configuration lookups, evaluation lists for an object,
 * per-configuration score statistics, and a capped feed of evaluations with course names.
 * Configurations are fetched by code from IEvaluateConfigService. For each configuration the
 * matching evaluations come from IEvaluateService and are folded into EvaluateProConfigBean or
 * EvaluateOrgBean view objects. When ConstantsUtils.findUserIsBde() is true, evaluator account
 * details are masked before they reach the Model.
 */
package org.solvera.services.klxelearning.web.evaluate;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.courseinfo.course.bean.CourseBean;
import org.solvera.components.courseinfo.course.service.ICourseService;
import org.solvera.components.evaluates.evaluate.bean.EvaluateBean;
import org.solvera.components.evaluates.evaluate.bean.EvaluateQuery;
import org.solvera.components.evaluates.evaluate.service.IEvaluateService;
import org.solvera.components.evaluates.evaluateconfig.bean.EvaluateConfigBean;
import org.solvera.components.evaluates.evaluateconfig.service.IEvaluateConfigService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.userinfo.baseuser.bean.BaseUserBean;
import org.solvera.services.klxelearning.utils.ConstantsUtils;
import org.solvera.services.klxelearning.utils.UserEncryptionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller("org.solvera.services.klxelearning.web.evaluate.EvaluateController")
@RequestMapping("/portal/evaluate")
public class EvaluateController {

	@Autowired
	@Qualifier("org.solvera.components.evaluates.evaluate.service.impl.EvaluateServiceImpl")
	private IEvaluateService evaluateService;
	@Autowired
	@Qualifier("org.solvera.components.evaluates.evaluateconfig.service.impl.EvaluateConfigServiceImpl")
	private IEvaluateConfigService evaluateConfigService;
	@Autowired
	@Qualifier("org.solvera.components.courseinfo.course.service.impl.CourseServiceImpl")
	private ICourseService courseService;

	
	@RequestMapping("/findEvaluateConfig")
	public String findEvaluateConfig(String evaluateCode, Model model, HttpServletRequest request) throws Exception{
		model.addAttribute("evaluateConfig", evaluateConfigService.findEvaluateConfigBeanByCode(evaluateCode));
		return "";
	}
	
	/**
	 * 相关资源列表
	 * @param evaluateQuery
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/findEvaluateList")
	public String findEvaluateByOrg(Model model,EvaluateQuery evaluateQuery) throws Exception{
		// When findUserIsBde() is true, the user name, name and nickname on each evaluation's
		// account are overwritten with values masked by ConstantsUtils.replaceStr using "*". In
		// that case every evaluation must carry an account bean.
		List<EvaluateBean> evaluateList = evaluateService.findEvaluateByOrgId(evaluateQuery);
		if(ConstantsUtils.findUserIsBde()){
			for(EvaluateBean evaluateBean:evaluateList){
				evaluateBean.getAccountBean().setUserName(ConstantsUtils.replaceStr(evaluateBean.getAccountBean().getUserName(), "*", 1, 6));
				evaluateBean.getAccountBean().setName(ConstantsUtils.replaceStr(evaluateBean.getAccountBean().getName(), "*", 1, 5));
				evaluateBean.getAccountBean().setNickName(ConstantsUtils.replaceStr(evaluateBean.getAccountBean().getNickName(), "*", 1, 6));
			}
		}
		model.addAttribute(evaluateList);
		return "";
	}
	
	/**
	 * 废弃
	 * 评论配置相关数据
	 * @param evaluateQuery
	 * @return
	 * @throws Exception
	 */
	@Deprecated
	@RequestMapping("/findEvaluateConfigList") 
	public String findEvaluateConfigList(Model model,EvaluateQuery evaluateQuery) throws Exception{
		List<EvaluateConfigBean> evaluateConfigList = evaluateConfigService.findEvaluateConfigByCode(evaluateQuery.getConfigCode());
		model.addAttribute("evaluateConfigList",evaluateConfigList);
		return "";
	}
	
	/**
	 * 特定机构的评分情况,特定类型的评论
	 * @param evaluateQuery
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/countEvaluateByOrg")
	public String countEvaluateByOrg(Model model,EvaluateQuery evaluateQuery,HttpServletRequest request) throws Exception{
		// A missing session user is allowed here, because fillTotalScore skips the ownership check
		// when the user is null.
		IAuthenticatedUser authUser = (IAuthenticatedUser)request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		// One statistics bean is produced for each configuration with the given code, in the order
		// the service returns them.
		List<EvaluateConfigBean> configList = evaluateConfigService.findEvaluateConfigByCode(evaluateQuery.getConfigCode());
		List<EvaluateProConfigBean> proConfigBeans = new ArrayList<EvaluateProConfigBean>();

		String orgId = evaluateQuery.getOrgId();
		if(null != configList && !configList.isEmpty()){
			EvaluateProConfigBean proConfigBean = null;
			for(EvaluateConfigBean configBean:configList){
				proConfigBean = new EvaluateProConfigBean();
				proConfigBean.setEvaluateConfigId(configBean.getEvaluateConfigId());
				proConfigBean.setEvaluateName(configBean.getEvaluateName());
				proConfigBean.setEvaluateCode(configBean.getEvaluateCode());
				proConfigBean.setEvaluateTotalScore(configBean.getEvaluateTotalScore());
				
				List<EvaluateBean> evaluateList= evaluateService.findEvaluateByConfigAndOrg(configBean.getEvaluateConfigId(), orgId);
				// hasEvaluate defaults to 2 and becomes 1 only if fillTotalScore finds an
				// evaluation by the current user.
				proConfigBean.setHasEvaluate(2);
				proConfigBean.setTotalScore(0);
				int avgScore = 0 ;
				if(null != evaluateList && !evaluateList.isEmpty()){
					proConfigBean.setCountEvaluateNum(evaluateList.size());
					
					//判断是相应的人是否有评论相关信息
					fillTotalScore(evaluateList, proConfigBean, authUser);
				}

				// A zero total skips the division, which also covers an empty or null list. The
				// average uses integer division: scores 4, 5 and 5 give a total of 14, and 14 / 3
				// = 4.
				if( 0 != proConfigBean.getTotalScore() ){
					avgScore = proConfigBean.getTotalScore()/evaluateList.size();
				}
				proConfigBean.setAvgEvaluateScore(avgScore); 
				
				proConfigBeans.add(proConfigBean);
			}
		}
		
		model.addAttribute("evaluateConfig",proConfigBeans);
		return "";
	}
	
	/**
	 * 学员评论数据
	 * @param evaluateQuery
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/studentEvaluate") 
	public String studentEvaluate(Model model,EvaluateQuery evaluateQuery) throws Exception{
		// Builds a feed of evaluations across every configuration with the given code, pairing
		// each evaluation with its configuration and an object name.
		String configCode = evaluateQuery.getConfigCode();
		List<EvaluateConfigBean> configList = evaluateConfigService.findEvaluateConfigByCode(configCode);
		List<EvaluateOrgBean> orgEvaluateBeans = new ArrayList<EvaluateOrgBean>();
		
		// The feed holds at most queryCount entries, or 4 when none is given. countNum runs across
		// all configurations together, not per configuration.
		int showNum = null == evaluateQuery.getQueryCount()?4:evaluateQuery.getQueryCount();
		int countNum = 0;
		if(null != configList && !configList.isEmpty()){
			EvaluateOrgBean orgBean = null;
			for(EvaluateConfigBean configBean:configList){
				
				List<EvaluateBean> evaluateList = evaluateService.findEvaluateByConfigId(configBean.getEvaluateConfigId());
				if(null != evaluateList && !evaluateList.isEmpty()){
					for(EvaluateBean evaluateBean: evaluateList){
						countNum += 1;
						orgBean = new EvaluateOrgBean();
						orgBean.setConfigBean(configBean); 
						
						String orgName = "";
						if(null != evaluateBean.getEvaluateOrgId()){
							// Only COURSE evaluations get a name; other codes and missing org ids
							// keep an empty string.
							orgName = findCorrectOrgName(configCode, evaluateBean.getEvaluateOrgId());
						}
						orgBean.setOrgName(orgName);
						orgBean.setEvaluateBean(evaluateBean);
						orgEvaluateBeans.add(orgBean);
						// Once the cap is reached the method masks and returns at once, so later
						// evaluations and configurations are never read. For example, with the
						// default of 4 and lists of 3 and 5, the feed takes 3 from the first list
						// and 1 from the second.
						if(countNum >= showNum){
							// This masking repeats the one at the normal exit, so both return
							// paths hand back account data in the same form.
							if(ConstantsUtils.findUserIsBde()){
								for(EvaluateOrgBean evaluateOrgBean:orgEvaluateBeans){
									BaseUserBean accountBean = UserEncryptionUtils.userInfoEncryption(evaluateOrgBean.getEvaluateBean().getAccountBean());
									evaluateOrgBean.getEvaluateBean().setAccountBean(accountBean);
								}
							}
							model.addAttribute("orgEvaluateList",orgEvaluateBeans);
							return "";
						} 
					}
				}
			}
		}
		if(ConstantsUtils.findUserIsBde()){
			for(EvaluateOrgBean evaluateOrgBean:orgEvaluateBeans){
				BaseUserBean accountBean = UserEncryptionUtils.userInfoEncryption(evaluateOrgBean.getEvaluateBean().getAccountBean());
				evaluateOrgBean.getEvaluateBean().setAccountBean(accountBean);
			}
		}
		model.addAttribute("orgEvaluateList",orgEvaluateBeans);
		return "";
	}

	/**
	 * Resolves the display name of the evaluated object. The code is compared without regard to
	 * case, only courses are looked up, and a missing course yields an empty string.
	 */
	private String findCorrectOrgName(String configCode, String evaluateOrgId) throws Exception {
		String orgName = "";
		if("COURSE".equalsIgnoreCase(configCode)){
			CourseBean course = courseService.getCourseById(evaluateOrgId);
			if(null != course){
				orgName = course.getCourseName();
			}
		}
		return orgName;
	}

	/**
	 * 计算出总的分数
	 * @param evaluateList
	 * @param proConfigBean
	 * @param authUser
	 */
	private void fillTotalScore(List<EvaluateBean> evaluateList,EvaluateProConfigBean proConfigBean,IAuthenticatedUser authUser) {
		// Null scores add 0 but still count in the list size used for the average, so scores 5,
		// null and 4 total 9 and average 9 / 3 = 3. Once hasEvaluate is set to 1 it stays 1.
		int number = 0 ;
		for(EvaluateBean evaluate : evaluateList){
			// When a user is present, their entity id must be non-null.
			if(null != authUser && authUser.getEntityID().equals(evaluate.getUserId())){
				proConfigBean.setHasEvaluate(1);
			}
			//仅仅计算分数的总和
			number += null != evaluate.getEvaluateScore() ?evaluate.getEvaluateScore():0;
		}
		proConfigBean.setTotalScore(number);
	}

	
}
