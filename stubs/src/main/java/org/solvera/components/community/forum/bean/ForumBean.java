// Stand-in for the Solvera platform library: a forum of the discussion area.
package org.solvera.components.community.forum.bean;

public class ForumBean {

	private String forumId;

	private String forumName;

	private String forumDesc;

	/** CommunityConstants.ACTIVE_YES: shown in the portal */
	private Integer activeState;

	private Integer orderNum;

	public String getForumId() {
		return forumId;
	}

	public void setForumId(String forumId) {
		this.forumId = forumId;
	}

	public String getForumName() {
		return forumName;
	}

	public void setForumName(String forumName) {
		this.forumName = forumName;
	}

	public String getForumDesc() {
		return forumDesc;
	}

	public void setForumDesc(String forumDesc) {
		this.forumDesc = forumDesc;
	}

	public Integer getActiveState() {
		return activeState;
	}

	public void setActiveState(Integer activeState) {
		this.activeState = activeState;
	}

	public Integer getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(Integer orderNum) {
		this.orderNum = orderNum;
	}
}
