// Stand-in for the Solvera platform library: an exam's rule, read from its JSON attachment; it keeps each value of the JSON.
package org.solvera.components.examtheme.exam.bean;

import java.util.LinkedHashMap;
import java.util.Map;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;

public class ExamRuleBean {

	private Map<String, Object> rule = new LinkedHashMap<String, Object>();

	@JsonAnyGetter
	public Map<String, Object> getRule() {
		return rule;
	}

	@JsonAnySetter
	public void setRuleValue(String key, Object value) {
		rule.put(key, value);
	}
}
