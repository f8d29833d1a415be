// Stand-in for the Solvera platform library: the courses of a user.
package org.solvera.components.courseinfo.usercourse.bean;

import java.util.Date;

import org.solvera.core.service.Query;

public class UserCourseQuery extends Query<UserCourseBean> {

	private String queryUserId;

	private String queryCourseId;

	/** 1 passed, 2 being learned */
	private Integer queryCourseCheckState;

	/** the courses learned from then (findHistoryUserCourse) */
	private Date queryStartLearnTime;

	/** the courses learned until then (findHistoryUserCourse) */
	private Date queryEndLearnTime;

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

	public Date getQueryStartLearnTime() {
		return queryStartLearnTime;
	}

	public void setQueryStartLearnTime(Date queryStartLearnTime) {
		this.queryStartLearnTime = queryStartLearnTime;
	}

	public Date getQueryEndLearnTime() {
		return queryEndLearnTime;
	}

	public void setQueryEndLearnTime(Date queryEndLearnTime) {
		this.queryEndLearnTime = queryEndLearnTime;
	}
}
