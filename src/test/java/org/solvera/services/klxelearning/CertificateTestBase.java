package org.solvera.services.klxelearning;

/** certificates as the back office gives them */
public abstract class CertificateTestBase extends ClassTestBase {

	/** a certificate of the user, gained in the class (null: in none) */
	protected String newCertificate(String userId, String classId) {
		// The id also goes into the certificate name, so a test can find the row by either.
		String id = unique("ce");
		jdbc.update("INSERT INTO cert_stu (certificate_stu_id, user_id, certificate_name, issue_time, class_id)"
				+ " VALUES (?, ?, ?, CURRENT_TIMESTAMP, ?)", id, userId, "证书" + id, classId);
		return id;
	}
}
