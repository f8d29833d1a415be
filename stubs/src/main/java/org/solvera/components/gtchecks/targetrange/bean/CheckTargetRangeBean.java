// Stand-in for the Solvera platform library: a range of a target and its required value (table ck_check_target_range).
package org.solvera.components.gtchecks.targetrange.bean;

public class CheckTargetRangeBean {

	/** course_elective, course_required; 1 online class, 2 face to face */
	private String rangeNameCode;

	private Integer rangeValue;

	public String getRangeNameCode() {
		return rangeNameCode;
	}

	public void setRangeNameCode(String rangeNameCode) {
		this.rangeNameCode = rangeNameCode;
	}

	public Integer getRangeValue() {
		return rangeValue;
	}

	public void setRangeValue(Integer rangeValue) {
		this.rangeValue = rangeValue;
	}
}
