// Stand-in for the Solvera platform library: a target of a check and its ranges (table ck_check_target).
package org.solvera.components.gtchecks.target.bean;

import java.util.List;

import org.solvera.components.gtchecks.targetrange.bean.CheckTargetRangeBean;
import org.solvera.components.gtchecks.usertarget.bean.UserTargetBean;

public class CheckTargetBean {

	private Integer targetId;

	private Integer checkId;

	/** Course or Class */
	private String targetServiceCode;

	/** the value that counts: coursetime, course or score */
	private String targetKey;

	private Integer targetRequireValue;

	private List<CheckTargetRangeBean> targetRangeList;

	/** filled by the caller */
	private Float currentUserProgress;

	/** filled by the caller */
	private List<UserTargetBean> userTargeList;

	public Integer getTargetId() {
		return targetId;
	}

	public void setTargetId(Integer targetId) {
		this.targetId = targetId;
	}

	public Integer getCheckId() {
		return checkId;
	}

	public void setCheckId(Integer checkId) {
		this.checkId = checkId;
	}

	public String getTargetServiceCode() {
		return targetServiceCode;
	}

	public void setTargetServiceCode(String targetServiceCode) {
		this.targetServiceCode = targetServiceCode;
	}

	public String getTargetKey() {
		return targetKey;
	}

	public void setTargetKey(String targetKey) {
		this.targetKey = targetKey;
	}

	public Integer getTargetRequireValue() {
		return targetRequireValue;
	}

	public void setTargetRequireValue(Integer targetRequireValue) {
		this.targetRequireValue = targetRequireValue;
	}

	public List<CheckTargetRangeBean> getTargetRangeList() {
		return targetRangeList;
	}

	public void setTargetRangeList(List<CheckTargetRangeBean> targetRangeList) {
		this.targetRangeList = targetRangeList;
	}

	public Float getCurrentUserProgress() {
		return currentUserProgress;
	}

	public void setCurrentUserProgress(Float currentUserProgress) {
		this.currentUserProgress = currentUserProgress;
	}

	public List<UserTargetBean> getUserTargeList() {
		return userTargeList;
	}

	public void setUserTargeList(List<UserTargetBean> userTargeList) {
		this.userTargeList = userTargeList;
	}
}
