// Stand-in for the Solvera platform library: a user's learning records.
package org.solvera.components.courseinfo.learninfo.bean;

import org.solvera.core.service.Query;

public class LearnInfoQuery extends Query<LearninfoBean> {

	private String queryUserId;

	private String queryCourseId;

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
}
