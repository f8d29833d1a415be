// Stand-in for the Solvera platform library: where a user stopped playing a courseware (table ci_courseware_progress).
package org.solvera.components.courseinfo.playprogress.bean;

import java.util.Date;

public class CoursewareProgressBean {

	private String userId;

	private String coursewareId;

	/** seconds */
	private Integer lastPlayProgress;

	private Date editTime;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getCoursewareId() {
		return coursewareId;
	}

	public void setCoursewareId(String coursewareId) {
		this.coursewareId = coursewareId;
	}

	public Integer getLastPlayProgress() {
		return lastPlayProgress;
	}

	public void setLastPlayProgress(Integer lastPlayProgress) {
		this.lastPlayProgress = lastPlayProgress;
	}

	public Date getEditTime() {
		return editTime;
	}

	public void setEditTime(Date editTime) {
		this.editTime = editTime;
	}
}
