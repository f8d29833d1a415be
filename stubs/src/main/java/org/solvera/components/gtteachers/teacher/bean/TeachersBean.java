// Stand-in for the Solvera platform library: a teacher, who may be a workbench administrator too.
package org.solvera.components.gtteachers.teacher.bean;

public class TeachersBean {

	private String teacherId;

	private String teacherName;

	/** attachment id of the head photo */
	private String teacherHeadPhoto;

	/** the teacher's workbench administrator id */
	private String adminId;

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

	public String getAdminId() {
		return adminId;
	}

	public void setAdminId(String adminId) {
		this.adminId = adminId;
	}
}
