/*
 * Answers the findUserCertificate service at version 1_0_0. It returns the certificate query bean
 * itself, carrying the current user's certificate list, along with the certificate naming map from
 * getPropertyNamingStrategy.
 */
package org.solvera.services.klxelearning.mobile.server.certificate.usercertificate;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.certificate.stu.bean.CertificateStuQuery;
import org.solvera.components.certificate.stu.service.ICertificateStuService;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.server.certificate.CertificateNamingStrategy;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.certificate.usercertificate.UserCertificateServer")
public class UserCertificateServer extends DispatcherAbstractServiceImpl {
	
	@Autowired
	@Qualifier("org.solvera.components.certificate.stu.service.impl.CertificateStuServiceImpl")
	private ICertificateStuService certificateStuService;

	@Override
	public String getServiceCode() {
		return "findUserCertificate";
	}

	@Override
	public String getVersion() {
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		CertificateStuQuery certificateStuQuery = new CertificateStuQuery();
		try {
			// Request parameters are copied first, so the two setters after this override any user
			// id or page size that the copy set.
			certificateStuQuery = HttpServletRequestUtils.paramToObj(request, CertificateStuQuery.class);
			//查询当前用户的证书
			certificateStuQuery.setQueryUserId(PortalUserHolder.getCurrentUser(request).getEntityID());
			certificateStuQuery.setPageSize(-1);
			certificateStuQuery.setResultList(certificateStuService.findCertificateStuList(certificateStuQuery));
		} catch (Exception e) {
			
		}
		// Exceptions are swallowed above, so a failure still returns a query bean. If paramToObj
		// threw, it is the empty bean built before the copy. If a later step threw, it is a partly
		// filled bean with no result list set, for example when the current user comes back null.
		return certificateStuQuery;
	}
	
	@Override
	public Map<String, String> getPropertyNamingStrategy() {
		return CertificateNamingStrategy.getCertificatePropertyNamingStrategy();
	}

}
