// Stand-in for the Solvera platform library: a user's learning of a unit.
package org.solvera.components.courseinfo.unitlearninfo.bean;

import java.util.Date;

public class UnitLearninfoBean {

	private String unitLearninfoId;

	private String unitId;

	private String courseId;

	private String userId;

	/** Unit.LEARN_FINISH or Unit.LEARNING */
	private Integer unitLearnFlag;

	private Date lastLearnTime;

	public String getUnitLearninfoId() {
		return unitLearninfoId;
	}

	public void setUnitLearninfoId(String unitLearninfoId) {
		this.unitLearninfoId = unitLearninfoId;
	}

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

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public Integer getUnitLearnFlag() {
		return unitLearnFlag;
	}

	public void setUnitLearnFlag(Integer unitLearnFlag) {
		this.unitLearnFlag = unitLearnFlag;
	}

	public Date getLastLearnTime() {
		return lastLearnTime;
	}

	public void setLastLearnTime(Date lastLearnTime) {
		this.lastLearnTime = lastLearnTime;
	}
}
