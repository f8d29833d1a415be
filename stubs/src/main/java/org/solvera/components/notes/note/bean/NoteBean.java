// Stand-in for the Solvera platform library: a user's note on an object such as a course's unit.
package org.solvera.components.notes.note.bean;

import java.util.Date;

import org.solvera.components.userinfo.baseuser.bean.BaseUserBean;

public class NoteBean {

	private String noteId;

	/** the author's user id */
	private String ownerId;

	/** the text */
	private String noteContent;

	/** NoteConstant.LIKE_STATE_YES: public */
	private Integer publishState;

	/** the author's name */
	private String editUser;

	private Date editTime;

	private String attachId;

	/** the kind of object the note belongs to, such as COURSE */
	private String orgCode;

	/** the object (a course) */
	private String orgFieldParentId;

	/** the part of it (a unit) */
	private String orgFieldId;

	/** the part's name */
	private String orgFieldName;

	/** the author */
	private BaseUserBean accountBean;

	public String getNoteId() {
		return noteId;
	}

	public void setNoteId(String noteId) {
		this.noteId = noteId;
	}

	public String getOwnerId() {
		return ownerId;
	}

	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	public String getNoteContent() {
		return noteContent;
	}

	public void setNoteContent(String noteContent) {
		this.noteContent = noteContent;
	}

	public Integer getPublishState() {
		return publishState;
	}

	public void setPublishState(Integer publishState) {
		this.publishState = publishState;
	}

	public String getEditUser() {
		return editUser;
	}

	public void setEditUser(String editUser) {
		this.editUser = editUser;
	}

	public Date getEditTime() {
		return editTime;
	}

	public void setEditTime(Date editTime) {
		this.editTime = editTime;
	}

	public String getAttachId() {
		return attachId;
	}

	public void setAttachId(String attachId) {
		this.attachId = attachId;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getOrgFieldParentId() {
		return orgFieldParentId;
	}

	public void setOrgFieldParentId(String orgFieldParentId) {
		this.orgFieldParentId = orgFieldParentId;
	}

	public String getOrgFieldId() {
		return orgFieldId;
	}

	public void setOrgFieldId(String orgFieldId) {
		this.orgFieldId = orgFieldId;
	}

	public String getOrgFieldName() {
		return orgFieldName;
	}

	public void setOrgFieldName(String orgFieldName) {
		this.orgFieldName = orgFieldName;
	}

	public BaseUserBean getAccountBean() {
		return accountBean;
	}

	public void setAccountBean(BaseUserBean accountBean) {
		this.accountBean = accountBean;
	}
}
