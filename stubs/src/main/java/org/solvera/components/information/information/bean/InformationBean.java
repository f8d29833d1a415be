// Stand-in for the Solvera platform library: a piece of published information (news, a teacher's page, a help article).
package org.solvera.components.information.information.bean;

import java.util.Date;
import java.util.List;

import org.solvera.components.gtattachment.bean.AttachmentBean;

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

	/** 0: pinned first */
	private Integer isTop;

	/** how often it was viewed */
	private Integer browserTime;

	/** how many comments it has */
	private Integer commentTime;

	/** how often it was marked */
	private Integer markTime;

	/** the code of the label it carries */
	private String labelCode;

	/** the attachment group of its pictures */
	private String attGroupId;

	/** the attachment group of its video */
	private String videoGroupId;

	/** set by callers: its pictures */
	private List<AttachmentBean> attList;

	/** set by callers: the play address of its video */
	private String videoUrl;

	/** set by callers: the size of its video */
	private Integer fileSize;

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

	public Integer getIsTop() {
		return isTop;
	}

	public void setIsTop(Integer isTop) {
		this.isTop = isTop;
	}

	public Integer getBrowserTime() {
		return browserTime;
	}

	public void setBrowserTime(Integer browserTime) {
		this.browserTime = browserTime;
	}

	public Integer getCommentTime() {
		return commentTime;
	}

	public void setCommentTime(Integer commentTime) {
		this.commentTime = commentTime;
	}

	public Integer getMarkTime() {
		return markTime;
	}

	public void setMarkTime(Integer markTime) {
		this.markTime = markTime;
	}

	public String getLabelCode() {
		return labelCode;
	}

	public void setLabelCode(String labelCode) {
		this.labelCode = labelCode;
	}

	public String getAttGroupId() {
		return attGroupId;
	}

	public void setAttGroupId(String attGroupId) {
		this.attGroupId = attGroupId;
	}

	public String getVideoGroupId() {
		return videoGroupId;
	}

	public void setVideoGroupId(String videoGroupId) {
		this.videoGroupId = videoGroupId;
	}

	public List<AttachmentBean> getAttList() {
		return attList;
	}

	public void setAttList(List<AttachmentBean> attList) {
		this.attList = attList;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public Integer getFileSize() {
		return fileSize;
	}

	public void setFileSize(Integer fileSize) {
		this.fileSize = fileSize;
	}
}
