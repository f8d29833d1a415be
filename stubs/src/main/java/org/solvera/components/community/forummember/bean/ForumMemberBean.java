// Stand-in for the Solvera platform library: a member (moderator) of a forum, with the names of the user.
package org.solvera.components.community.forummember.bean;

public class ForumMemberBean {

	private String forumMemberId;

	private String forumId;

	private String userId;

	/** the account name */
	private String userName;

	/** the user's name */
	private String name;

	public String getForumMemberId() {
		return forumMemberId;
	}

	public void setForumMemberId(String forumMemberId) {
		this.forumMemberId = forumMemberId;
	}

	public String getForumId() {
		return forumId;
	}

	public void setForumId(String forumId) {
		this.forumId = forumId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
