/*
 * Serves read-only forum requests under /user/forum. One handler fills a paged forum list back
 * into the bound query object, and the other puts a single forum into the model by id. Both hand
 * all data access to the injected forum service. Both return an empty string as the view name.
 */
package org.solvera.services.klxelearning.web.community;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.community.forum.bean.ForumBean;
import org.solvera.components.community.forum.bean.ForumQuery;
import org.solvera.components.community.forum.service.IForumService;
import org.solvera.components.utils.PropertyUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * <pre>
 * 论坛模块
 * </pre>
 * 
 */
@Controller("org.solvera.services.klxelearning.web.community.ForumController")
@RequestMapping("/user/forum")
public class ForumController {

	/**
	 * The qualifier selects the bean registered under this exact name rather than any
	 * IForumService. If no bean has that name, the required injection fails when the context
	 * starts.
	 */
	@Autowired
	@Qualifier("org.solvera.components.community.forum.service.impl.ForumServiceImpl")
	private IForumService forumService;

	/**
	 * 得到所有论坛信息列表
	 * 
	 * @param forumQuery
	 *            论坛查询对象
	 * @param request
	 *            请求对象
	 * @param model
	 *            参数模型
	 * @return 跳转路径参数
	 * @throws Exception
	 */
	@RequestMapping("/findForumList")
	public String findForumList(ForumQuery forumQuery, HttpServletRequest request, Model model) throws Exception {
		// The list is stored on the query, not in the model. Spring MVC binds an unannotated bean
		// argument like ForumQuery as a model attribute, so the view still reaches it through the
		// query.
		List<ForumBean> resultList = forumService.findForumListByPage(forumQuery);
		forumQuery.setResultList(resultList);
		return "";
	}

	/**
	 * 根据论坛ID得到单个论坛信息
	 * 
	 * @param model
	 *            参数模型
	 * @param forumId
	 *            论坛ID
	 * @param request
	 *            请求
	 * @return 跳转路径参数
	 * @throws Exception
	 */
	@RequestMapping("/findForumById")
	public String findForum(Model model, String forumId, HttpServletRequest request) throws Exception {
		// A missing or empty id skips the lookup entirely, so the model then holds no "forum"
		// attribute.
		if(PropertyUtil.objectNotEmpty(forumId)){
			ForumBean forum = forumService.findForumById(forumId);
			model.addAttribute("forum", forum);
		}
		return "";
	}
}
