// Stand-in for the Solvera platform library: a course's link to a teacher.
package org.solvera.components.courseinfo.courseteacher.bean;

public class CourseTeacherBean {

	private String courseId;

	private String teacherId;

	private String teacherName;

	public String getCourseId() {
		return courseId;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public String getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(String teacherId) {
		this.teacherId = teacherId;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}
}
