/*
 * Handles topic threads under /user/thread. Listing fills the query's result list and, when a
 * forum id is given, also adds that forum's thread classes as "threadClass". addThread both
 * publishes and edits. With both a thread id and a post id it edits, after checking that the
 * session user authored both the thread and its post. Otherwise it creates the thread first, then
 * a first post linked to the new thread's id. In both branches the post's author id and name come
 * from the session user.
 */
package org.solvera.services.klxelearning.web.community;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.community.CommunityConstants;
import org.solvera.components.community.post.bean.PostBean;
import org.solvera.components.community.post.service.IPostService;
import org.solvera.components.community.thread.bean.ThreadBean;
import org.solvera.components.community.thread.bean.ThreadQuery;
import org.solvera.components.community.thread.service.IThreadService;
import org.solvera.components.community.threadclass.bean.ThreadclassBean;
import org.solvera.components.community.threadclass.bean.ThreadclassQuery;
import org.solvera.components.community.threadclass.service.IThreadclassService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.services.klxelearning.service.community.ICommunityService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

@RequestMapping("/user/thread")
@Controller("org.solvera.services.klxelearning.web.community.ThreadController")
public class ThreadController{

	@Autowired
	@Qualifier("org.solvera.components.community.thread.service.impl.ThreadServiceImpl")
	private IThreadService threadService;
	
	@Autowired
	@Qualifier("org.solvera.components.community.threadclass.service.impl.ThreadclassServiceImpl")
	private IThreadclassService threadclassService;
	
	@Autowired
	@Qualifier("org.solvera.components.community.post.service.impl.PostServiceImpl")
	private IPostService postService;
	
	@Autowired
	@Qualifier("org.solvera.services.klxelearning.service.community.impl.CommunityServiceImpl")
	private ICommunityService communityService;
	
	/**
	 * 查询帖子列表
	 * @param threadQuery
	 * @param request
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/findThreadList")
	public String findList(ThreadQuery threadQuery,HttpServletRequest request, Model model)throws Exception{
		// The thread list is fetched whether or not a forum id is present. Only the class lookup
		// below depends on the forum id.
		List<ThreadBean> resultList=communityService.findThreadList(threadQuery);
		ThreadclassQuery threadclassQuery=new ThreadclassQuery();
		// With no forum id the "threadClass" attribute is never added, and the view gets only the
		// thread list.
		if(PropertyUtil.objectNotEmpty(threadQuery.getQueryForumId())){
			threadclassQuery.setQueryForumId(threadQuery.getQueryForumId());
			List<ThreadclassBean> result=threadclassService.findThreadclassList(threadclassQuery);
			model.addAttribute("threadClass",result);
		}
		threadQuery.setResultList(resultList);
		return "";
	}
	
	/**
	 * 按论坛id查询当前论坛下的帖子类别
	 * @param threadclassQuery
	 * @param request
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/findThreadClassList")
	public String findThreadClassList(ThreadclassQuery threadclassQuery,HttpServletRequest request, Model model)throws Exception{
		// The bound query's filters go straight to the service, and the results are written back
		// onto the same query.
		List<ThreadclassBean> result=threadclassService.findThreadclassList(threadclassQuery);
		threadclassQuery.setResultList(result);
		return "";
	}
	
	
	/**
	 * 新增或者保存主题帖
	 * @param thread
	 * @param postBean
	 * @param request
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/addThread")
	public String addThread(ThreadBean thread,PostBean postBean,HttpServletRequest request, Model model)
			throws Exception {
		// This session user drives the ownership check on edits and fills the author fields on
		// both paths.
		IAuthenticatedUser thisUser = (IAuthenticatedUser) request
				.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		// Editing needs both ids. Missing either one sends the request down the publish branch.
		// Example: thread id "t1" with an empty post id publishes a new thread instead of editing
		// "t1".
		if(PropertyUtil.objectNotEmpty(thread.getThreadId()) && PropertyUtil.objectNotEmpty(postBean.getPostId())){
			 //保存
			ThreadBean oldThread = communityService.findThreadById(thread.getThreadId());
			PostBean oldPost = postService.findPostById(postBean.getPostId());
			// Both records must exist and both must have been authored by the session user. Any
			// mismatch throws before the thread or the post is written.
			if(oldThread == null || oldPost == null || !thisUser.getEntityID().equals(oldThread.getThreadpubUserId())
					|| !thisUser.getEntityID().equals(oldPost.getPostUserId())){
				throw new Exception("无权操作");
			}
			postBean.setPostUserId(thisUser.getEntityID());
			postBean.setPostUserName(thisUser.getName());
			// The thread is written first, then the post.
			threadService.updateThread(thread);
			// This follows the same rule as editing a reply: a new UUID only when no group id
			// exists and the attachment flag is ACTIVE_YES.
			if(!PropertyUtil.objectNotEmpty(postBean.getAttachGroupId()) && CommunityConstants.ACTIVE_YES.equals(postBean.getHasAttachment())){
				String groupId = UUID.randomUUID().toString();
				postBean.setAttachGroupId(groupId);
			}
			postService.updatePost(postBean);
			model.addAttribute(postBean);
		}else{
		     //发布
			thread.setThreadTime(new Date());
			thread.setThreadpubUserId(thisUser.getEntityID());
			thread.setThreadpubUserName(thisUser.getName());
			// The id on the returned thread is what links the first post. If that id is empty, no
			// post is created and the model gets nothing.
			ThreadBean threadBean=threadService.addThread(thread);
			if(PropertyUtil.objectNotEmpty(threadBean.getThreadId())){
				postBean.setThreadId(threadBean.getThreadId());
				// This marks the post as the thread's opening post, which separates it from later
				// replies made through savePost.
				postBean.setIsFirstPost(CommunityConstants.ACTIVE_YES);
				postBean.setPostTime(new Date());
				postBean.setPostUserId(thisUser.getEntityID());
				postBean.setPostUserName(thisUser.getName());
				// On publish, a group id is created whenever attachments are flagged, since a new
				// post has none yet.
				if(CommunityConstants.ACTIVE_YES.equals(postBean.getHasAttachment())){
					String groupId = UUID.randomUUID().toString();
					postBean.setAttachGroupId(groupId);
				}
				PostBean result=postService.addPost(postBean);
				model.addAttribute(result);
			}
		}
		return "";
	}

	/**
	 * 根据主题帖id查询主题帖
	 */
	@RequestMapping("/findThreadById")
	public String findThreadById(String threadId, HttpServletRequest request, Model model) throws Exception{
		ThreadBean threadBean = communityService.findThreadById(threadId);
		// The thread is added under the derived name "threadBean" only when the lookup returns a
		// non-empty result.
		if(PropertyUtil.objectNotEmpty(threadBean)){
			model.addAttribute(threadBean);
		}
		return "";
	}
}
