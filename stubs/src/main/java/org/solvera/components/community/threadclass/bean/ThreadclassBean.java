// Stand-in for the Solvera platform library: a class of the threads of a forum.
package org.solvera.components.community.threadclass.bean;

public class ThreadclassBean {

	private String threadclassId;

	private String forumId;

	private String threadclassName;

	private Integer orderNum;

	public String getThreadclassId() {
		return threadclassId;
	}

	public void setThreadclassId(String threadclassId) {
		this.threadclassId = threadclassId;
	}

	public String getForumId() {
		return forumId;
	}

	public void setForumId(String forumId) {
		this.forumId = forumId;
	}

	public String getThreadclassName() {
		return threadclassName;
	}

	public void setThreadclassName(String threadclassName) {
		this.threadclassName = threadclassName;
	}

	public Integer getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(Integer orderNum) {
		this.orderNum = orderNum;
	}
}
