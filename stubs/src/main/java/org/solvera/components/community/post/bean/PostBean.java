// Stand-in for the Solvera platform library: a post of a thread; its text lies in the attachment contentId, its files in the attachment group attachGroupId.
package org.solvera.components.community.post.bean;

import java.util.Date;
import java.util.List;

import org.solvera.components.gtattachment.bean.AttachmentBean;

public class PostBean {

	private String postId;

	private String threadId;

	private String forumId;

	/** the text; stored as the attachment contentId */
	private String postContent;

	private String contentId;

	/** CommunityConstants.ACTIVE_YES: the post that opened the thread */
	private Integer isFirstPost;

	/** CommunityConstants.ACTIVE_YES: files come in the attachment group attachGroupId */
	private Integer hasAttachment;

	private String attachGroupId;

	private Date postTime;

	private String postUserId;

	private String postUserName;

	private List<AttachmentBean> attachList;

	public String getPostId() {
		return postId;
	}

	public void setPostId(String postId) {
		this.postId = postId;
	}

	public String getThreadId() {
		return threadId;
	}

	public void setThreadId(String threadId) {
		this.threadId = threadId;
	}

	public String getForumId() {
		return forumId;
	}

	public void setForumId(String forumId) {
		this.forumId = forumId;
	}

	public String getPostContent() {
		return postContent;
	}

	public void setPostContent(String postContent) {
		this.postContent = postContent;
	}

	public String getContentId() {
		return contentId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public Integer getIsFirstPost() {
		return isFirstPost;
	}

	public void setIsFirstPost(Integer isFirstPost) {
		this.isFirstPost = isFirstPost;
	}

	public Integer getHasAttachment() {
		return hasAttachment;
	}

	public void setHasAttachment(Integer hasAttachment) {
		this.hasAttachment = hasAttachment;
	}

	public String getAttachGroupId() {
		return attachGroupId;
	}

	public void setAttachGroupId(String attachGroupId) {
		this.attachGroupId = attachGroupId;
	}

	public Date getPostTime() {
		return postTime;
	}

	public void setPostTime(Date postTime) {
		this.postTime = postTime;
	}

	public String getPostUserId() {
		return postUserId;
	}

	public void setPostUserId(String postUserId) {
		this.postUserId = postUserId;
	}

	public String getPostUserName() {
		return postUserName;
	}

	public void setPostUserName(String postUserName) {
		this.postUserName = postUserName;
	}

	public List<AttachmentBean> getAttachList() {
		return attachList;
	}

	public void setAttachList(List<AttachmentBean> attachList) {
		this.attachList = attachList;
	}
}
