// Stand-in for the Solvera platform library: which certificate's classification to find.
package org.solvera.components.certificate.classification.bean;

import org.solvera.components.gtclassify.classify.bean.dto.ClassifyDto;
import org.solvera.core.service.Query;

public class ClassifyCertificateQuery extends Query<ClassifyDto> {

	private String queryCertificateStuId;

	public String getQueryCertificateStuId() {
		return queryCertificateStuId;
	}

	public void setQueryCertificateStuId(String queryCertificateStuId) {
		this.queryCertificateStuId = queryCertificateStuId;
	}
}
