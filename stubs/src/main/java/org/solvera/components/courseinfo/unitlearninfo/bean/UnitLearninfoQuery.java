// Stand-in for the Solvera platform library: query of users' learning of units.
package org.solvera.components.courseinfo.unitlearninfo.bean;

import org.solvera.core.service.Query;

public class UnitLearninfoQuery extends Query<UnitLearninfoBean> {

	private String queryUnitId;

	private String queryCourseId;

	private String queryUserId;

	public String getQueryUnitId() {
		return queryUnitId;
	}

	public void setQueryUnitId(String queryUnitId) {
		this.queryUnitId = queryUnitId;
	}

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
