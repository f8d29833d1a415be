// Stand-in for the Solvera platform library: a user's play progress on a courseware.
package org.solvera.components.courseinfo.playprogress.bean;

import org.solvera.core.service.Query;

public class CoursewareProgressQuery extends Query<CoursewareProgressBean> {

	private String userId;

	private String coursewareId;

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
}
