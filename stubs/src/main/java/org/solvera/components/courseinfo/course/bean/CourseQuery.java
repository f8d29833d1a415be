// Stand-in for the Solvera platform library: query of courses.
package org.solvera.components.courseinfo.course.bean;

import org.solvera.core.service.Query;

public class CourseQuery extends Query<CourseBean> {

	private String queryCourseId;

	private String queryCourseName;

	private String queryCourseType;

	private String queryClassifyId;

	/** before queryClassifyId where set */
	private String[] queryClassifyIds;

	private String queryClassifyName;

	private Integer queryPublishState;

	private Integer queryActiveState;

	private String queryTeacherId;

	private Integer queryYear;

	private String queryLabelId;

	private String queryLabelCode;

	/** order: 1 the most viewed first, 2 the newest first, else the back office's order */
	private Integer hotNews;

	/** these courses only, where set */
	private String[] courseIds;

	public String getQueryCourseId() {
		return queryCourseId;
	}

	public void setQueryCourseId(String queryCourseId) {
		this.queryCourseId = queryCourseId;
	}

	public String getQueryCourseName() {
		return queryCourseName;
	}

	public void setQueryCourseName(String queryCourseName) {
		this.queryCourseName = queryCourseName;
	}

	public String getQueryCourseType() {
		return queryCourseType;
	}

	public void setQueryCourseType(String queryCourseType) {
		this.queryCourseType = queryCourseType;
	}

	public String getQueryClassifyId() {
		return queryClassifyId;
	}

	public void setQueryClassifyId(String queryClassifyId) {
		this.queryClassifyId = queryClassifyId;
	}

	public String[] getQueryClassifyIds() {
		return queryClassifyIds;
	}

	public void setQueryClassifyIds(String[] queryClassifyIds) {
		this.queryClassifyIds = queryClassifyIds;
	}

	public String getQueryClassifyName() {
		return queryClassifyName;
	}

	public void setQueryClassifyName(String queryClassifyName) {
		this.queryClassifyName = queryClassifyName;
	}

	public Integer getQueryPublishState() {
		return queryPublishState;
	}

	public void setQueryPublishState(Integer queryPublishState) {
		this.queryPublishState = queryPublishState;
	}

	public Integer getQueryActiveState() {
		return queryActiveState;
	}

	public void setQueryActiveState(Integer queryActiveState) {
		this.queryActiveState = queryActiveState;
	}

	public String getQueryTeacherId() {
		return queryTeacherId;
	}

	public void setQueryTeacherId(String queryTeacherId) {
		this.queryTeacherId = queryTeacherId;
	}

	public Integer getQueryYear() {
		return queryYear;
	}

	public void setQueryYear(Integer queryYear) {
		this.queryYear = queryYear;
	}

	public String getQueryLabelId() {
		return queryLabelId;
	}

	public void setQueryLabelId(String queryLabelId) {
		this.queryLabelId = queryLabelId;
	}

	public String getQueryLabelCode() {
		return queryLabelCode;
	}

	public void setQueryLabelCode(String queryLabelCode) {
		this.queryLabelCode = queryLabelCode;
	}

	public Integer getHotNews() {
		return hotNews;
	}

	public void setHotNews(Integer hotNews) {
		this.hotNews = hotNews;
	}

	public String[] getCourseIds() {
		return courseIds;
	}

	public void setCourseIds(String[] courseIds) {
		this.courseIds = courseIds;
	}
}
