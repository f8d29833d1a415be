/*
 * Gives a student two certificates, one made for a class and one without, and reads the class
 * certificate list with that student's session. Only the class certificate may appear, carrying
 * the name of the class it was made for.
 */
package org.solvera.services.klxelearning.web.classmanage;

import static org.hamcrest.CoreMatchers.equalTo;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.Arrays;

import org.junit.Test;
import org.solvera.services.klxelearning.CertificateTestBase;
import org.springframework.mock.web.MockHttpSession;

public class UserClassCertificateControllerTest extends CertificateTestBase {

	@Test
	public void findUserClassCertificateList() throws Exception {
		MockHttpSession student = student();
		String classId = newClass(4, 0), gained = newCertificate(userOf(student), classId);
		newCertificate(userOf(student), null);
		mvc.perform(get("/user/userclass/usercertificate/findUserClassCertificateList").session(student))
				.andExpect(jsonPath("$.resultList[*].certificateStuId", equalTo(Arrays.asList(gained))))
				.andExpect(jsonPath("$.resultList[0].className").value("班级" + classId));
	}
}
