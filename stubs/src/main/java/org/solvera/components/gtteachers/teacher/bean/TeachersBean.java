// Stand-in for the Solvera platform library: a teacher, who may be a workbench administrator too.
package org.solvera.components.gtteachers.teacher.bean;

import java.util.Date;

public class TeachersBean {

	private String teacherId;

	private String teacherName;

	/** attachment id of the head photo */
	private String teacherHeadPhoto;

	/** the teacher's workbench administrator id */
	private String adminId;

	/** the portal account of the teacher */
	private String accountId;

	/** 1: shown on the portal */
	private Integer teacherState;

	/** codes of dictionary skill_field, joined by , */
	private String skillCodes;

	/** the names of the skill codes, set by TeacherConstant.convertSkill */
	private String skillNames;

	private String description;

	private String modifyUser;

	private Date modifyTime;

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

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public Integer getTeacherState() {
		return teacherState;
	}

	public void setTeacherState(Integer teacherState) {
		this.teacherState = teacherState;
	}

	public String getSkillCodes() {
		return skillCodes;
	}

	public void setSkillCodes(String skillCodes) {
		this.skillCodes = skillCodes;
	}

	public String getSkillNames() {
		return skillNames;
	}

	public void setSkillNames(String skillNames) {
		this.skillNames = skillNames;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getModifyUser() {
		return modifyUser;
	}

	public void setModifyUser(String modifyUser) {
		this.modifyUser = modifyUser;
	}

	public Date getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}
}
