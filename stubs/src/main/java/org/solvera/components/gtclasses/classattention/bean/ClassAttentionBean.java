// Stand-in for the Solvera platform library: a notice that a class gives its students.
package org.solvera.components.gtclasses.classattention.bean;

import java.util.Date;

public class ClassAttentionBean {

	private String attentionId;

	private String classId;

	private String titile;

	/** attachment that holds the text */
	private String contentAttId;

	/** the text of contentAttId */
	private String contentDesc;

	/** the attachment group of its files */
	private String attIds;

	/** 1 shown */
	private Integer state;

	private Date modifyTime;

	private String modifyUserId;

	private String modifyUserName;

	public String getAttentionId() {
		return attentionId;
	}

	public void setAttentionId(String attentionId) {
		this.attentionId = attentionId;
	}

	public String getClassId() {
		return classId;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public String getTitile() {
		return titile;
	}

	public void setTitile(String titile) {
		this.titile = titile;
	}

	public String getContentAttId() {
		return contentAttId;
	}

	public void setContentAttId(String contentAttId) {
		this.contentAttId = contentAttId;
	}

	public String getContentDesc() {
		return contentDesc;
	}

	public void setContentDesc(String contentDesc) {
		this.contentDesc = contentDesc;
	}

	public String getAttIds() {
		return attIds;
	}

	public void setAttIds(String attIds) {
		this.attIds = attIds;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public Date getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}

	public String getModifyUserId() {
		return modifyUserId;
	}

	public void setModifyUserId(String modifyUserId) {
		this.modifyUserId = modifyUserId;
	}

	public String getModifyUserName() {
		return modifyUserName;
	}

	public void setModifyUserName(String modifyUserName) {
		this.modifyUserName = modifyUserName;
	}
}
