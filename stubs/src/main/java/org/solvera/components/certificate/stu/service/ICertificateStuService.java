// Stand-in for the Solvera platform library: the certificates given to users.
package org.solvera.components.certificate.stu.service;

public interface ICertificateStuService {

	int countUserCertificateNum(String userId);
}
