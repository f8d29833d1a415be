// Stand-in for the Solvera platform library: which exam records to find.
package org.solvera.components.examtheme.exam.bean;

import org.solvera.components.examtheme.exam.bean.dto.RecordDto;
import org.solvera.core.service.Query;

public class RecordDtoQuery extends Query<RecordDto> {

	private String queryStudentId;

	private String queryPaperId;

	private String queryExamType;

	public String getQueryStudentId() {
		return queryStudentId;
	}

	public void setQueryStudentId(String queryStudentId) {
		this.queryStudentId = queryStudentId;
	}

	public String getQueryPaperId() {
		return queryPaperId;
	}

	public void setQueryPaperId(String queryPaperId) {
		this.queryPaperId = queryPaperId;
	}

	public String getQueryExamType() {
		return queryExamType;
	}

	public void setQueryExamType(String queryExamType) {
		this.queryExamType = queryExamType;
	}
}
