// Stand-in for the Solvera platform library: a speaker of a course: a teacher, or an author's name.
package org.solvera.components.courseinfo.course.bean;

public class MainSpeaker {

	private String teacherId;

	private String teacherName;

	private String teacherHeadPhoto;

	private String description;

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

	public String getTeacherHeadPhoto() {
		return teacherHeadPhoto;
	}

	public void setTeacherHeadPhoto(String teacherHeadPhoto) {
		this.teacherHeadPhoto = teacherHeadPhoto;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
