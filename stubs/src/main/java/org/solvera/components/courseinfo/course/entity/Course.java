// Stand-in for the Solvera platform library: a course of the catalogue (table ci_course).
package org.solvera.components.courseinfo.course.entity;

import java.io.Serializable;
import java.util.Date;

public class Course implements Serializable {

	private String courseId;

	private String courseName;

	/** public_course for the portal's catalogue */
	private String courseType;

	private String description;

	/** authors' names joined by commas, shown where no teacher is linked */
	private String author;

	/** attachment holding the rich-text content */
	private String contentAttaId;

	private Integer publishState;

	private Integer activeState;

	/** views */
	private Integer clickNumber;

	private Integer orderNum;

	private Date createTime;

	/** attachment (or picture group) of the course's picture */
	private String defaultImageId;

	private static final long serialVersionUID = 1L;

	public String getCourseId() {
		return courseId;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public String getCourseName() {
		return courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public String getCourseType() {
		return courseType;
	}

	public void setCourseType(String courseType) {
		this.courseType = courseType;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getContentAttaId() {
		return contentAttaId;
	}

	public void setContentAttaId(String contentAttaId) {
		this.contentAttaId = contentAttaId;
	}

	public Integer getPublishState() {
		return publishState;
	}

	public void setPublishState(Integer publishState) {
		this.publishState = publishState;
	}

	public Integer getActiveState() {
		return activeState;
	}

	public void setActiveState(Integer activeState) {
		this.activeState = activeState;
	}

	public Integer getClickNumber() {
		return clickNumber;
	}

	public void setClickNumber(Integer clickNumber) {
		this.clickNumber = clickNumber;
	}

	public Integer getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(Integer orderNum) {
		this.orderNum = orderNum;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getDefaultImageId() {
		return defaultImageId;
	}

	public void setDefaultImageId(String defaultImageId) {
		this.defaultImageId = defaultImageId;
	}
}
