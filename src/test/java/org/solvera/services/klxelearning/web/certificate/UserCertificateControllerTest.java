/*
 * Gives two students one certificate each, both without a class, then reads the certificate list
 * with the first student's session. The list must hold exactly that student's one certificate id,
 * so the other user's certificate must not appear in it.
 */
package org.solvera.services.klxelearning.web.certificate;

import static org.hamcrest.CoreMatchers.equalTo;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.Arrays;

import org.junit.Test;
import org.solvera.services.klxelearning.CertificateTestBase;
import org.springframework.mock.web.MockHttpSession;

public class UserCertificateControllerTest extends CertificateTestBase {

	@Test
	public void findUserCertificateList() throws Exception {
		MockHttpSession student = student();
		String mine = newCertificate(userOf(student), null);
		newCertificate(userOf(student()), null);
		mvc.perform(get("/user/usercertificate/findUserCertificateList").session(student))
				.andExpect(jsonPath("$.certificateList[*].certificateStuId", equalTo(Arrays.asList(mine))));
	}
}
