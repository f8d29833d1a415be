// Stand-in for the Solvera platform library: a piece of published information (news, a teacher's page).
package org.solvera.components.information.information.bean;

import java.util.Date;

public class InformationBean {

	private String informationId;

	private String classifyId;

	private String title;

	/** attachment id of the cover image */
	private String coverImgId;

	private String content;

	/** 1: published */
	private String publishState;

	private Date publishTime;

	public String getInformationId() {
		return informationId;
	}

	public void setInformationId(String informationId) {
		this.informationId = informationId;
	}

	public String getClassifyId() {
		return classifyId;
	}

	public void setClassifyId(String classifyId) {
		this.classifyId = classifyId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCoverImgId() {
		return coverImgId;
	}

	public void setCoverImgId(String coverImgId) {
		this.coverImgId = coverImgId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPublishState() {
		return publishState;
	}

	public void setPublishState(String publishState) {
		this.publishState = publishState;
	}

	public Date getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(Date publishTime) {
		this.publishTime = publishTime;
	}
}
