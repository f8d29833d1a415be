/*
 * Handles reply posts and their attachments under /user/post. Saving and editing read the
 * logged-in user from the session attribute "LOGIN_PLUGIN_SESSION_NAME" and write that user's id
 * and name over any author values bound from the form. When a post is flagged with ACTIVE_YES for
 * attachments, a random UUID becomes its attachment group id. Files sent to the upload handler
 * with that id join the group, so a client needs the saved post's group id before uploading. The
 * list and detail handlers load a post's files back by that group id.
 */
package org.solvera.services.klxelearning.web.community;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.community.CommunityConstants;
import org.solvera.components.community.post.bean.PostBean;
import org.solvera.components.community.post.bean.PostQuery;
import org.solvera.components.community.post.service.IPostService;
import org.solvera.components.gtattachment.config.AttachmentBucketStorageConfig;
import org.solvera.components.gtattachment.service.IAttachmentService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.services.klxelearning.service.community.ICommunityService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.multipart.MultipartFile;

/**
 * <pre>
 * 帖子模块
 * </pre>
 * 
 */
@RequestMapping("/user/post")
@Controller("org.solvera.services.klxelearning.web.community.PostController")
public class PostController{
	/**
	 * 帖子Service
	 */
	@Autowired
	@Qualifier("org.solvera.components.community.post.service.impl.PostServiceImpl")
	private IPostService postService;
	/**
	 * 附件Service
	 */
	@Autowired
	@Qualifier("org.solvera.components.gtattachment.service.impl.DefaultAttachmentServiceImpl")
	private IAttachmentService attachmentService;
	/**
	 * 社区service
	 */
	@Autowired
	@Qualifier("org.solvera.services.klxelearning.service.community.impl.CommunityServiceImpl")
	private ICommunityService communityService;

	/**
	 * 根据主题帖查询回复帖列表
	 * 
	 * @param query
	 *            查询对象
	 * @param request
	 *            请求对象
	 * @param model
	 *            参数模型
	 * @return 跳转路径参数
	 * @throws Exception
	 */
	@RequestMapping("/findPostList")
	public String findList(PostQuery query, HttpServletRequest request, Model model)
			throws Exception {
		// Without a thread id nothing is queried, and the query's result list is left unset.
		if (PropertyUtil.objectNotEmpty(query.getQueryThreadId())) {
			List<PostBean> resultList = communityService.findPostList(query);
			// Each reply that has a group id gets its files loaded by that id with a null type,
			// one service call per post. Replies without a group id keep no attachment list.
			for (PostBean post : resultList) {
				if (PropertyUtil.objectNotEmpty(post.getAttachGroupId())) {
					post.setAttachList(attachmentService
							.getAttachmentByGroupType(post.getAttachGroupId(), null));
				}
			}
			query.setResultList(resultList);
		}
		return "";
	}
	
	/**
	 * 添加一个主题帖中的回复
	 * @param post 帖子对象（需包含帖子内容、所属主题帖ID、所属论坛ID）
	 * @param model 参数模型
	 * @param request 请求
	 * @return 页面跳转路径
	 * @throws Exception
	 */
	@RequestMapping("/savePost")
	public String savePost(PostBean post, Model model, HttpServletRequest request)
			throws Exception {
		// This is the login user stored in the session. It is null when nobody is logged in, and
		// then the check below skips saving.
		IAuthenticatedUser thisUser = (IAuthenticatedUser) request
				.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		// All four conditions must hold: a logged-in user plus a thread id, forum id and content.
		// If any one fails, nothing is added and the model gets no post.
		if (thisUser != null
				&& PropertyUtil.objectNotEmpty(post.getThreadId())
				&& PropertyUtil.objectNotEmpty(post.getForumId())
				&& PropertyUtil.objectNotEmpty(post.getPostContent())) {
			// A fresh group id is assigned only when the attachment flag equals ACTIVE_YES. A post
			// without that flag keeps whatever group id was bound from the request.
			if(CommunityConstants.ACTIVE_YES.equals(post.getHasAttachment())){
				String groupId = UUID.randomUUID().toString();
				post.setAttachGroupId(groupId);
			}
			post.setPostUserId(thisUser.getEntityID());
			post.setPostUserName(thisUser.getName());
			// The post time is set on the server, replacing any value sent by the client.
			post.setPostTime(new Date());
			PostBean result = postService.addPost(post);
			// No attribute name is given, so Spring derives it from the class name, giving
			// "postBean".
			model.addAttribute(result);
		}
		return "";
	}

	/**
	 * 文件上传
	 * 
	 * @param file
	 *            文件对象
	 * @param attachGroupId
	 *            附件组id
	 * @param model
	 *            模型参数
	 * @param request
	 *            请求对象
	 * @return 跳转路径
	 * @throws Exception
	 */
	@RequestMapping("/uploadFile")
	public String uploadFile(@RequestParam("file") MultipartFile file,
			String attachGroupId, Model model, HttpServletRequest request)
			throws Exception {
		IAuthenticatedUser thisUser = (IAuthenticatedUser) request
				.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		if (PropertyUtil.objectNotEmpty(file)) {
			// The file is stored under the given group id in the default bucket, tied to the
			// session user. Reusing a post's group id is what links the file to that post.
			attachmentService.saveAttachment(file, thisUser, attachGroupId,AttachmentBucketStorageConfig.getDefaultBucket());
		}
		return "";
	}

	/**
	 * 根据groupid查询
	 * 
	 * @param attachGroupId
	 *            组ID
	 * @return 页面路径
	 */
	@RequestMapping("/findImgListByGroupId")
	public String findFileListByGroupId(String attachGroupId, Model model) {
		// The files go into the model under "FileList". The group id is passed as given, with no
		// emptiness check here.
		model.addAttribute("FileList",
				attachmentService.getAttachmentByGroupType(attachGroupId, null));
		return "";
	}
	
	/**
	 * 修改帖子
	 * @param post 帖子对象（需包含帖子ID和帖子内容）
	 * @param model 参数模型
	 * @param request 请求
	 * @return 页面跳转路径
	 * @throws Exception
	 */
	@RequestMapping("/updatePost")
	public String updatePost(PostBean post, Model model, HttpServletRequest request)
			throws Exception {
		if(PropertyUtil.objectNotEmpty(post.getPostId())
				&& PropertyUtil.objectNotEmpty(post.getPostContent())){
			IAuthenticatedUser thisUser = (IAuthenticatedUser) request
					.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
			PostBean old = postService.findPostById(post.getPostId());
			// This is the ownership rule: the stored post must exist and its author id must equal
			// the session user's id. Otherwise the edit is refused with an exception before
			// anything is written.
			if (old == null || !thisUser.getEntityID().equals(old.getPostUserId())) {
				throw new Exception("无权操作");
			}
			// The author fields are taken from the session again, so an edit cannot move the post
			// to another author.
			post.setPostUserId(thisUser.getEntityID());
			post.setPostUserName(thisUser.getName());
			
			// A new group id is created only if the post has none and is flagged ACTIVE_YES. An
			// existing group keeps its files across edits. Example: a post with group "g" and the
			// flag set keeps "g", while a flagged post with a blank group gets a new UUID.
			if(!PropertyUtil.objectNotEmpty(post.getAttachGroupId()) && CommunityConstants.ACTIVE_YES.equals(post.getHasAttachment())){
				String groupId = UUID.randomUUID().toString();
				post.setAttachGroupId(groupId);
			}
			postService.updatePost(post);
			// The model receives the bound bean as edited, not a copy reloaded from the service.
			model.addAttribute(post);
		}
		return "";
	}
	
	/**
	 * 根据帖子id查询帖子信息
	 * @param  postId  帖子id
     * @param request  请求
	 * @param model  参数模型
	 * @return 跳转路径参数
	 * @throws Exception
	 */
	@RequestMapping("/findPostByLId")
	public String findPostByLId(String postId,HttpServletRequest request, Model model) throws Exception {
		if (PropertyUtil.objectNotEmpty(postId)) {
			PostBean result = postService.findPostById(postId);
			// The post's files are loaded only when it has a group id. The post is then added to
			// the model as "postBean".
			if(PropertyUtil.objectNotEmpty(result.getAttachGroupId())){
				result.setAttachList(attachmentService.getAttachmentByGroupType(result.getAttachGroupId(), null));
			}
			model.addAttribute(result);
		}       
		return "";
	}
}
