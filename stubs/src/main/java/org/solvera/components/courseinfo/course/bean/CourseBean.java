// Stand-in for the Solvera platform library: a course with its classifications, teacher links, content and speakers.
package org.solvera.components.courseinfo.course.bean;

import java.util.ArrayList;
import java.util.List;
import org.solvera.components.courseinfo.classification.entity.Classification;
import org.solvera.components.courseinfo.course.entity.Course;
import org.solvera.components.courseinfo.courseteacher.bean.CourseTeacherBean;

public class CourseBean extends Course {

	private List<Classification> courseClassifys;

	/** the classification the course is shown under */
	private String classifyId;

	private List<CourseTeacherBean> teacherList = new ArrayList<CourseTeacherBean>();

	/** filled by the caller from the teachers or the author */
	private List<MainSpeaker> speakerList = new ArrayList<MainSpeaker>();

	private String courseContent;

	/** 1 where the user asked about has learned in the course */
	private Integer learnState;

	private static final long serialVersionUID = 1L;

	public List<Classification> getCourseClassifys() {
		return courseClassifys;
	}

	public void setCourseClassifys(List<Classification> courseClassifys) {
		this.courseClassifys = courseClassifys;
	}

	public String getClassifyId() {
		return classifyId;
	}

	public void setClassifyId(String classifyId) {
		this.classifyId = classifyId;
	}

	public List<CourseTeacherBean> getTeacherList() {
		return teacherList;
	}

	public void setTeacherList(List<CourseTeacherBean> teacherList) {
		this.teacherList = teacherList;
	}

	public List<MainSpeaker> getSpeakerList() {
		return speakerList;
	}

	public void setSpeakerList(List<MainSpeaker> speakerList) {
		this.speakerList = speakerList;
	}

	public String getCourseContent() {
		return courseContent;
	}

	public void setCourseContent(String courseContent) {
		this.courseContent = courseContent;
	}

	public Integer getLearnState() {
		return learnState;
	}

	public void setLearnState(Integer learnState) {
		this.learnState = learnState;
	}
}
