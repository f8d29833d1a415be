// Stand-in for the Solvera platform library: the certificates given to users, in table cert_stu.
package org.solvera.components.certificate.stu.service.impl;

import java.util.List;

import org.solvera.components.certificate.dao.ICertificateStuDao;
import org.solvera.components.certificate.stu.bean.CertificateStuBean;
import org.solvera.components.certificate.stu.bean.CertificateStuQuery;
import org.solvera.components.certificate.stu.service.ICertificateStuService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.certificate.stu.service.impl.CertificateStuServiceImpl")
public class CertificateStuServiceImpl implements ICertificateStuService {

	@Autowired
	private ICertificateStuDao certificateStuDao;

	@Override
	public int countUserCertificateNum(String userId) {
		return certificateStuDao.countUserCertificateNum(userId);
	}

	@Override
	public List<CertificateStuBean> findCertificateStuList(CertificateStuQuery query) {
		return certificateStuDao.findCertificateStuByPage(query);
	}

	@Override
	public CertificateStuBean findCertificateStuById(String certificateStuId) {
		return certificateStuDao.findCertificateStuById(certificateStuId);
	}
}
