// Stand-in for the Solvera platform library: what teachers to find.
package org.solvera.components.gtteachers.teacher.bean;

import java.util.List;

import org.solvera.core.service.Query;

public class TeachersQuery extends Query<TeachersBean> {

	private Integer queryTeacherState;

	private List<String> queryTeacherIdList;

	public Integer getQueryTeacherState() {
		return queryTeacherState;
	}

	public void setQueryTeacherState(Integer queryTeacherState) {
		this.queryTeacherState = queryTeacherState;
	}

	public List<String> getQueryTeacherIdList() {
		return queryTeacherIdList;
	}

	public void setQueryTeacherIdList(List<String> queryTeacherIdList) {
		this.queryTeacherIdList = queryTeacherIdList;
	}
}
