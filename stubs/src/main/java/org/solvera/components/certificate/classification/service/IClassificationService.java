// Stand-in for the Solvera platform library: the classifications of certificates.
package org.solvera.components.certificate.classification.service;

import org.solvera.components.certificate.classification.bean.ClassifyCertificateQuery;
import org.solvera.components.gtclassify.classify.bean.dto.ClassifyDto;

public interface IClassificationService {

	/** the classification of certificate queryCertificateStuId, or null */
	ClassifyDto findCertificateClassify(ClassifyCertificateQuery query);
}
