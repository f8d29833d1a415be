// Stand-in for the Solvera platform library: a courseware (table ci_courseware).
package org.solvera.components.courseinfo.courseware.bean;

public class CoursewareBean {

	private String coursewareId;

	private String coursewareName;

	private Integer coursewareType;

	public String getCoursewareId() {
		return coursewareId;
	}

	public void setCoursewareId(String coursewareId) {
		this.coursewareId = coursewareId;
	}

	public String getCoursewareName() {
		return coursewareName;
	}

	public void setCoursewareName(String coursewareName) {
		this.coursewareName = coursewareName;
	}

	public Integer getCoursewareType() {
		return coursewareType;
	}

	public void setCoursewareType(Integer coursewareType) {
		this.coursewareType = coursewareType;
	}
}
