/*
 * Lists forum moderators under /user/forumMember. The single handler passes the bound query to the
 * community service and writes the returned list back onto that query. Spring MVC exposes the
 * query to the view as a model attribute, so the view reads the list from there. The services are
 * wired by their bean names.
 */
package org.solvera.services.klxelearning.web.community;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.community.forummember.bean.ForumMemberBean;
import org.solvera.components.community.forummember.bean.ForumMemberQuery;
import org.solvera.components.community.forummember.service.IForumMemberService;
import org.solvera.components.userinfo.baseuser.service.IBaseUserService;
import org.solvera.services.klxelearning.service.community.ICommunityService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * <pre>
 * 论坛版主
 * </pre>
 * 
 */
@Controller("org.solvera.services.klxelearning.web.community.ForumMemberController")
@RequestMapping("/user/forumMember")
public class ForumMemberController {

	/**
	 * Each injected service is resolved by the bean name in its qualifier. A name that matches no
	 * bean stops the application context from starting.
	 */
	@Autowired
	@Qualifier("org.solvera.components.community.forummember.service.impl.ForumMemberServiceImpl")
	private IForumMemberService forumMemberService;
	@Autowired
	@Qualifier("org.solvera.components.userinfo.baseuser.service.impl.BaseUserServiceImpl")
	private IBaseUserService baseUserService;
	@Autowired
	@Qualifier("org.solvera.services.klxelearning.service.community.impl.CommunityServiceImpl")
	private ICommunityService communityService;
	
	/**
	 * 论坛版主按论坛id查询
	 * @param forumMemberQuery
	 * @param request
	 * @param model
	 * @throws Exception
	 */
	@RequestMapping("/findForumMemberList")
	public String findForumMemberList(ForumMemberQuery forumMemberQuery,HttpServletRequest request,Model model)throws Exception{
		// The lookup goes through the community service. The query object both brings in the
		// filters, such as the forum id, and carries the results back out.
		List<ForumMemberBean> resultList = communityService.findForumMemberList(forumMemberQuery);
		forumMemberQuery.setResultList(resultList);
		return "";
	}
}
