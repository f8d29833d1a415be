// Stand-in for the Solvera platform library: a thread of a forum; its text is its first post.
package org.solvera.components.community.thread.bean;

import java.util.Date;

public class ThreadBean {

	private String threadId;

	private String forumId;

	private String threadclassId;

	private String threadTitle;

	private Date threadTime;

	/** the user who published it */
	private String threadpubUserId;

	private String threadpubUserName;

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

	public String getThreadclassId() {
		return threadclassId;
	}

	public void setThreadclassId(String threadclassId) {
		this.threadclassId = threadclassId;
	}

	public String getThreadTitle() {
		return threadTitle;
	}

	public void setThreadTitle(String threadTitle) {
		this.threadTitle = threadTitle;
	}

	public Date getThreadTime() {
		return threadTime;
	}

	public void setThreadTime(Date threadTime) {
		this.threadTime = threadTime;
	}

	public String getThreadpubUserId() {
		return threadpubUserId;
	}

	public void setThreadpubUserId(String threadpubUserId) {
		this.threadpubUserId = threadpubUserId;
	}

	public String getThreadpubUserName() {
		return threadpubUserName;
	}

	public void setThreadpubUserName(String threadpubUserName) {
		this.threadpubUserName = threadpubUserName;
	}
}
