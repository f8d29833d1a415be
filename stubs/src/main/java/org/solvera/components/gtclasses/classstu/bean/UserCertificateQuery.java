// Stand-in for the Solvera platform library: whose certificates gained in classes to find: a user's, or a person's by name and ID card number.
package org.solvera.components.gtclasses.classstu.bean;

import org.solvera.components.certificate.stu.bean.CertificateStuBean;
import org.solvera.core.service.Query;

public class UserCertificateQuery extends Query<CertificateStuBean> {

	private String queryUserId;

	/** the person's name */
	private String queryUserName;

	/** the person's ID card number */
	private String queryUserIdCard;

	public String getQueryUserId() {
		return queryUserId;
	}

	public void setQueryUserId(String queryUserId) {
		this.queryUserId = queryUserId;
	}

	public String getQueryUserName() {
		return queryUserName;
	}

	public void setQueryUserName(String queryUserName) {
		this.queryUserName = queryUserName;
	}

	public String getQueryUserIdCard() {
		return queryUserIdCard;
	}

	public void setQueryUserIdCard(String queryUserIdCard) {
		this.queryUserIdCard = queryUserIdCard;
	}
}
