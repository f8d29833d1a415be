// Stand-in for the Solvera platform library: query of users' learning in courses.
package org.solvera.components.courseinfo.learninfo.bean;

import org.solvera.core.service.Query;

public class LearninfoUserQuery extends Query<LearninfoUserBean> {

	private String queryCourseId;

	private String queryUserId;

	public String getQueryCourseId() {
		return queryCourseId;
	}

	public void setQueryCourseId(String queryCourseId) {
		this.queryCourseId = queryCourseId;
	}

	public String getQueryUserId() {
		return queryUserId;
	}

	public void setQueryUserId(String queryUserId) {
		this.queryUserId = queryUserId;
	}
}
