// Stand-in for the Solvera platform library: whose certificates to find.
package org.solvera.components.certificate.stu.bean;

import org.solvera.core.service.Query;

public class CertificateStuQuery extends Query<CertificateStuBean> {

	private String queryUserId;

	public String getQueryUserId() {
		return queryUserId;
	}

	public void setQueryUserId(String queryUserId) {
		this.queryUserId = queryUserId;
	}
}
