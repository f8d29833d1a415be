// Stand-in for the Solvera platform library: the courses of a user.
package org.solvera.components.courseinfo.usercourse.bean;

import org.solvera.core.service.Query;

public class UserCourseQuery extends Query<UserCourseBean> {

	private String queryUserId;

	private String queryCourseId;

	/** 1 passed, 2 being learned */
	private Integer queryCourseCheckState;

	public String getQueryUserId() {
		return queryUserId;
	}

	public void setQueryUserId(String queryUserId) {
		this.queryUserId = queryUserId;
	}

	public String getQueryCourseId() {
		return queryCourseId;
	}

	public void setQueryCourseId(String queryCourseId) {
		this.queryCourseId = queryCourseId;
	}

	public Integer getQueryCourseCheckState() {
		return queryCourseCheckState;
	}

	public void setQueryCourseCheckState(Integer queryCourseCheckState) {
		this.queryCourseCheckState = queryCourseCheckState;
	}
}
