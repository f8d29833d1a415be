// Stand-in for the Solvera platform library: query of units.
package org.solvera.components.courseinfo.unit.bean;

import org.solvera.core.service.Query;
import org.solvera.components.courseinfo.unit.entity.Unit;

public class UnitQuery extends Query<Unit> {

	private String queryCourseId;

	private String queryShowClient;

	public String getQueryCourseId() {
		return queryCourseId;
	}

	public void setQueryCourseId(String queryCourseId) {
		this.queryCourseId = queryCourseId;
	}

	public String getQueryShowClient() {
		return queryShowClient;
	}

	public void setQueryShowClient(String queryShowClient) {
		this.queryShowClient = queryShowClient;
	}
}
