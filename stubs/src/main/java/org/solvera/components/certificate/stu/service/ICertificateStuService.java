// Stand-in for the Solvera platform library: the certificates given to users.
package org.solvera.components.certificate.stu.service;

import java.util.List;

import org.solvera.components.certificate.stu.bean.CertificateStuBean;
import org.solvera.components.certificate.stu.bean.CertificateStuQuery;

public interface ICertificateStuService {

	int countUserCertificateNum(String userId);

	/** a page of queryUserId's certificates, newest first, with the names of their classes */
	List<CertificateStuBean> findCertificateStuList(CertificateStuQuery query);

	/** the certificate, or null */
	CertificateStuBean findCertificateStuById(String certificateStuId);
}
