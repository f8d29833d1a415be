// Stand-in for the Solvera platform library: an exam's rule, read from its JSON attachment: attempts, time and pass mark, and each other value of the JSON.
package org.solvera.components.examtheme.exam.bean;

import java.util.LinkedHashMap;
import java.util.Map;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;

public class ExamRuleBean {

	/** attempts allowed; none or 0: no limit */
	private Integer examCount;

	/** minutes allowed; none or 0: no limit */
	private Integer examDuration;

	/** the score that passes */
	private Double passScore;

	private Map<String, Object> rule = new LinkedHashMap<String, Object>();

	public Integer getExamCount() {
		return examCount;
	}

	public void setExamCount(Integer examCount) {
		this.examCount = examCount;
	}

	public Integer getExamDuration() {
		return examDuration;
	}

	public void setExamDuration(Integer examDuration) {
		this.examDuration = examDuration;
	}

	public Double getPassScore() {
		return passScore;
	}

	public void setPassScore(Double passScore) {
		this.passScore = passScore;
	}

	@JsonAnyGetter
	public Map<String, Object> getRule() {
		return rule;
	}

	@JsonAnySetter
	public void setRuleValue(String key, Object value) {
		rule.put(key, value);
	}
}
