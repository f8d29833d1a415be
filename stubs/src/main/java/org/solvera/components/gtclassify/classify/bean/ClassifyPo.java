// Stand-in for the Solvera platform library: a classification as stored, used to find one by its code.
package org.solvera.components.gtclassify.classify.bean;

public class ClassifyPo {

	private String classifyId;

	private String classifyCode;

	private String classifyTypeCode;

	public String getClassifyId() {
		return classifyId;
	}

	public void setClassifyId(String classifyId) {
		this.classifyId = classifyId;
	}

	public String getClassifyCode() {
		return classifyCode;
	}

	public void setClassifyCode(String classifyCode) {
		this.classifyCode = classifyCode;
	}

	public String getClassifyTypeCode() {
		return classifyTypeCode;
	}

	public void setClassifyTypeCode(String classifyTypeCode) {
		this.classifyTypeCode = classifyTypeCode;
	}
}
