// Stand-in for the Solvera platform library: what classes to find.
package org.solvera.components.gtclasses.classbasic.bean;

import org.solvera.core.service.Query;

public class ClassBasicInfoQuery extends Query<ClassBasicInfoBean> {

	private String queryClassId;

	/** the user whose classes to find, or whose verify state to show */
	private String queryUserId;

	/** the teacher whose classes to find */
	private String teacherId;

	private String labelCode;

	private Integer queryClassCheckState;

	private Integer[] queryClassState;

	/** the certificate whose class to find */
	private String queryCertificateStuId;

	public String getQueryClassId() {
		return queryClassId;
	}

	public void setQueryClassId(String queryClassId) {
		this.queryClassId = queryClassId;
	}

	public String getQueryUserId() {
		return queryUserId;
	}

	public void setQueryUserId(String queryUserId) {
		this.queryUserId = queryUserId;
	}

	public String getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(String teacherId) {
		this.teacherId = teacherId;
	}

	public String getLabelCode() {
		return labelCode;
	}

	public void setLabelCode(String labelCode) {
		this.labelCode = labelCode;
	}

	public Integer getQueryClassCheckState() {
		return queryClassCheckState;
	}

	public void setQueryClassCheckState(Integer queryClassCheckState) {
		this.queryClassCheckState = queryClassCheckState;
	}

	public Integer[] getQueryClassState() {
		return queryClassState;
	}

	public void setQueryClassState(Integer[] queryClassState) {
		this.queryClassState = queryClassState;
	}

	public String getQueryCertificateStuId() {
		return queryCertificateStuId;
	}

	public void setQueryCertificateStuId(String queryCertificateStuId) {
		this.queryCertificateStuId = queryCertificateStuId;
	}
}
