/*
 * Pairs one course category with the courses in it, as a plain holder with no checks.
 */
package org.solvera.services.klxelearning.mobile.server.course.classify.bean;

import java.util.List;

import org.solvera.components.courseinfo.course.bean.CourseBean;
import org.solvera.components.gtclassify.classify.bean.dto.ClassifyDto;

/**
 * 课程分类和所属课程
 */
public class ClassifyCourseBean {

	private ClassifyDto classifyBean;

	/**
	 * Kept as passed in, so the getter hands back the same list instance the setter got.
	 */
	private List<CourseBean> courseList;

	public ClassifyDto getClassifyBean() {
		return classifyBean;
	}

	public void setClassifyBean(ClassifyDto classifyBean) {
		this.classifyBean = classifyBean;
	}

	public List<CourseBean> getCourseList() {
		return courseList;
	}

	public void setCourseList(List<CourseBean> courseList) {
		this.courseList = courseList;
	}
}
