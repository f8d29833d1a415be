// Stand-in for the Solvera platform library: the paper drawn for an exam record, its questions by type and the answers kept.
package org.solvera.components.examtheme.papercache.bean;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PaperInfo {

	private String recordId;

	private String paperId;

	private String paperName;

	private Integer examState;

	/** by question type, in the order drawn */
	private Map<String, List<PaperQuestion>> questions = new LinkedHashMap<String, List<PaperQuestion>>();

	/** seconds */
	private Integer usedTime;

	/** seconds; none: no limit */
	private Integer timeLeft;

	/** after submission */
	private Double score;

	/** after submission */
	private Integer isPass;

	public String getRecordId() {
		return recordId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public String getPaperId() {
		return paperId;
	}

	public void setPaperId(String paperId) {
		this.paperId = paperId;
	}

	public String getPaperName() {
		return paperName;
	}

	public void setPaperName(String paperName) {
		this.paperName = paperName;
	}

	public Integer getExamState() {
		return examState;
	}

	public void setExamState(Integer examState) {
		this.examState = examState;
	}

	public Map<String, List<PaperQuestion>> getQuestions() {
		return questions;
	}

	public void setQuestions(Map<String, List<PaperQuestion>> questions) {
		this.questions = questions;
	}

	public Integer getUsedTime() {
		return usedTime;
	}

	public void setUsedTime(Integer usedTime) {
		this.usedTime = usedTime;
	}

	public Integer getTimeLeft() {
		return timeLeft;
	}

	public void setTimeLeft(Integer timeLeft) {
		this.timeLeft = timeLeft;
	}

	public Double getScore() {
		return score;
	}

	public void setScore(Double score) {
		this.score = score;
	}

	public Integer getIsPass() {
		return isPass;
	}

	public void setIsPass(Integer isPass) {
		this.isPass = isPass;
	}
}
