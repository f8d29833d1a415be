/*
 * Serves three portal leaderboards: each handler passes the bound RankingQueryBean to the platform
 * ranking service and puts the returned list on the model under its own attribute name. Only the
 * user study-hours board changes its rows. When ConstantsUtils.findUserIsBde() is true, the
 * portal_user_show_way config value picks which field is masked into userName, and name and
 * nickName are then blanked. The handlers return void, so Spring derives the view name from the
 * request path.
 */
package org.solvera.services.klxelearning.web.ranking;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.statistic.ranking.bean.CourseRankingBean;
import org.solvera.components.statistic.ranking.bean.RankingQueryBean;
import org.solvera.components.statistic.ranking.bean.StudyHoursRankingBean;
import org.solvera.components.statistic.ranking.service.IPlatformRankingService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.module.config.ConfigHolder;
import org.solvera.services.klxelearning.utils.ConstantsUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

/**   
 *  排行榜
 */
@Controller("org.solvera.services.klxelearning.web.ranking.PortalRankingController")
@RequestMapping(value="/portal/ranking")
public class PortalRankingController {
	/**
	 * Public field injected by bean name; all three handlers delegate their queries to it.
	 */
	@Autowired
	@Qualifier("org.solvera.components.statistic.ranking.service.impl.PlatformRankingServiceImpl")
	public IPlatformRankingService platformRankingService;
	
	/**
	* @Title: findCourseRanking
	* @Description: 课程排行榜
	* @param model
	* @param request
	* @param queryBean
	* @throws Exception
	 */
	@RequestMapping(value="/findCourseRanking")
	public void findCourseRanking(Model model,HttpServletRequest request,RankingQueryBean queryBean) throws Exception{
		// The view reads this list under the courseRanking key, exactly as the service returned
		// it.
		List<CourseRankingBean> resultList = platformRankingService.courseRanking(queryBean);
		model.addAttribute("courseRanking",resultList);
	}
	/**
	* @Title: findUserStudyHoursRanking
	* @Description: 用户总学时排行榜
	* @param model
	* @param request
	* @param queryBean
	* @throws Exception
	 */
	@RequestMapping(value="/findUserStudyHoursRanking")
	public void findUserStudyHoursRanking(Model model,HttpServletRequest request,RankingQueryBean queryBean) throws Exception{
		List<StudyHoursRankingBean> resultList = platformRankingService.userStudyHoursRanking(queryBean);
		// Masking runs only in this mode; otherwise rows reach the view with userName, name and
		// nickName untouched.
		if(ConstantsUtils.findUserIsBde()){
			// Read once before the loop and compared by exact string, so at most one of the three
			// branches below runs for a row.
			String showName = (String) ConfigHolder.getConfigValue("org.solvera.services.klxelearning.componentsext.config", "portal_user_show_way");
			for(StudyHoursRankingBean rankingBean:resultList){
				// Whichever source field is chosen, the masked text always lands in userName, and
				// an empty source gives the fixed placeholder ****.
				if(PropertyUtil.objectNotEmpty(showName)&&"nickName".equals(showName)){
					if(PropertyUtil.objectNotEmpty(rankingBean.getNickName())){
						rankingBean.setUserName(ConstantsUtils.replaceStr(rankingBean.getNickName(), "*", 2, 5));
					}else{
						rankingBean.setUserName("****");
					}
				}
				if(PropertyUtil.objectNotEmpty(showName)&&"userName".equals(showName)){
					if(PropertyUtil.objectNotEmpty(rankingBean.getUserName())){
						rankingBean.setUserName(ConstantsUtils.replaceStr(rankingBean.getUserName(), "*", 2, 5));
					}else{
						rankingBean.setUserName("****");
					}
				}
				if(PropertyUtil.objectNotEmpty(showName)&&"name".equals(showName)){
					if(PropertyUtil.objectNotEmpty(rankingBean.getName())){
						rankingBean.setUserName(ConstantsUtils.replaceStr(rankingBean.getName(), "*", 2, 5));
					}else{
						rankingBean.setUserName("****");
					}
				}
				// Cleared for every row in this mode, even when showName is empty or unrecognised;
				// in that case userName keeps its original unmasked value.
				rankingBean.setName("");
				rankingBean.setNickName("");
			}
		}
		model.addAttribute("studyHoursRanking",resultList);
	}
	/**
	* @Title: findOrgStudyHoursRanking
	* @Description: 机构学时排行榜
	* @param model
	* @param request
	* @param queryBean
	* @throws Exception
	 */
	@RequestMapping(value="/findOrgStudyHoursRanking")
	public void findOrgStudyHoursRanking(Model model,HttpServletRequest request,RankingQueryBean queryBean) throws Exception{
		// Organisation totals reuse StudyHoursRankingBean but get none of the per-user masking
		// above.
		List<StudyHoursRankingBean> resultList = platformRankingService.orgStudyHoursRanking(queryBean);
		model.addAttribute("orgStudyHoursRanking",resultList);
	}
}
