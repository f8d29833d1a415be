/*
 * Checks that the app lists only the signed-in user's certificates. Two users each get a
 * certificate outside any class, and only the session's own comes back.
 */
package org.solvera.services.klxelearning.mobile;

import static org.hamcrest.CoreMatchers.equalTo;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.Arrays;

import org.junit.Test;
import org.solvera.services.klxelearning.CertificateTestBase;
import org.springframework.mock.web.MockHttpSession;

/** the app's certificates of the user */
public class MobileCertificateTest extends CertificateTestBase {

	@Test
	public void findUserCertificate() throws Exception {
		MockHttpSession student = student();
		String mine = newCertificate(userOf(student), null);
		// This student() call registers a second user, whose certificate must stay out of the
		// list.
		newCertificate(userOf(student()), null);
		// No paging parameters are sent, and pageNum is asserted as -1.
		mvc.perform(get("/mobile/app/1_0_0/findUserCertificate").session(student))
				.andExpect(jsonPath("$.resultList[*].id", equalTo(Arrays.asList(mine)))).andExpect(jsonPath("$.pageNum").value(-1));
	}
}
