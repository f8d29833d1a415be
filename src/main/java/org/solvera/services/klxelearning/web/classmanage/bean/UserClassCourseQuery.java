/*
 * Holds the filters for listing one user's courses within a class: class id, user id, and the
 * approval and active states. Results are typed as ClassCourse, so each row can carry the learn
 * time, check state and speaker list that ClassCourse adds.
 */
package org.solvera.services.klxelearning.web.classmanage.bean;

import org.solvera.core.service.Query;

public class UserClassCourseQuery extends Query<ClassCourse>{

	private String queryClassId;
	
	private String queryUserId;
	
	/**
	 * Both state filters are boxed, so either can be left null when it is not bound from the
	 * request.
	 */
	private Integer queryCourseCheckState;
	
	private Integer queryCourseActiveState;

	public String getQueryClassId() {
		return queryClassId;
	}
	
	public void setQueryClassId(String queryClassId) {
		this.queryClassId = queryClassId;
	}

	public String getQueryUserId() {
		return queryUserId;
	}

	public void setQueryUserId(String queryUserId) {
		this.queryUserId = queryUserId;
	}

	public Integer getQueryCourseCheckState() {
		return queryCourseCheckState;
	}

	public void setQueryCourseCheckState(Integer queryCourseCheckState) {
		this.queryCourseCheckState = queryCourseCheckState;
	}
	
	public Integer getQueryCourseActiveState() {
		return queryCourseActiveState;
	}

	public void setQueryCourseActiveState(Integer queryCourseActiveState) {
		this.queryCourseActiveState = queryCourseActiveState;
	}
	
	
}
