// Stand-in for the Solvera platform library: a unit of a course: a folder, courseware, exercise or exam (table ci_unit).
package org.solvera.components.courseinfo.unit.entity;

public class Unit {

	private String unitId;

	private String courseId;

	private String title;

	/** 1 a folder, else CourseConstant.UNIT_TYPE_* */
	private Integer unitType;

	/** the courseware or unit exam */
	private String entityId;

	private Integer orderNum;

	/** PC, APP or both joined by a comma; empty for both */
	private String showClient;

	private Integer fileSize;

	/** the courseware's type */
	private Integer courseType;

	private Integer unitLearnStatus;

	public static final Integer UNLEARN = 0;

	public static final Integer LEARN_FINISH = 1;

	public static final Integer LEARNING = 2;

	public String getUnitId() {
		return unitId;
	}

	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}

	public String getCourseId() {
		return courseId;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Integer getUnitType() {
		return unitType;
	}

	public void setUnitType(Integer unitType) {
		this.unitType = unitType;
	}

	public String getEntityId() {
		return entityId;
	}

	public void setEntityId(String entityId) {
		this.entityId = entityId;
	}

	public Integer getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(Integer orderNum) {
		this.orderNum = orderNum;
	}

	public String getShowClient() {
		return showClient;
	}

	public void setShowClient(String showClient) {
		this.showClient = showClient;
	}

	public Integer getFileSize() {
		return fileSize;
	}

	public void setFileSize(Integer fileSize) {
		this.fileSize = fileSize;
	}

	public Integer getCourseType() {
		return courseType;
	}

	public void setCourseType(Integer courseType) {
		this.courseType = courseType;
	}

	public Integer getUnitLearnStatus() {
		return unitLearnStatus;
	}

	public void setUnitLearnStatus(Integer unitLearnStatus) {
		this.unitLearnStatus = unitLearnStatus;
	}
}
