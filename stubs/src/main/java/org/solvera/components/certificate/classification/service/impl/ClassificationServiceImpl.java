// Stand-in for the Solvera platform library: the classifications of certificates, rows of gt_classify that cert_stu names.
package org.solvera.components.certificate.classification.service.impl;

import org.solvera.components.certificate.classification.bean.ClassifyCertificateQuery;
import org.solvera.components.certificate.classification.service.IClassificationService;
import org.solvera.components.certificate.dao.ICertificateStuDao;
import org.solvera.components.gtclassify.classify.bean.dto.ClassifyDto;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.certificate.classification.service.impl.ClassificationServiceImpl")
public class ClassificationServiceImpl implements IClassificationService {

	@Autowired
	private ICertificateStuDao certificateStuDao;

	@Override
	public ClassifyDto findCertificateClassify(ClassifyCertificateQuery query) {
		return certificateStuDao.findCertificateClassify(query);
	}
}
