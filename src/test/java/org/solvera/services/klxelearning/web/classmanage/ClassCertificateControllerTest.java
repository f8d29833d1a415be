/*
 * Registers a person with a name and an ID card number, gives them a class certificate, and runs
 * the public search, which needs the name, the card number and a captcha kept in the session. The
 * captcha helper calls the captcha endpoint and reads back the value it stored, so the test asks
 * for a new one before each search that must pass the captcha check. The detail test attaches a
 * classification and an in-person course to the certificate and its class, and checks that both
 * appear with the class name.
 */
package org.solvera.services.klxelearning.web.classmanage;

import static org.hamcrest.CoreMatchers.equalTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.Arrays;

import org.junit.Test;
import org.solvera.services.klxelearning.CertificateTestBase;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.ResultActions;

/** the portal's search of a person's class certificates by name and ID card number, and a certificate's detail */
public class ClassCertificateControllerTest extends CertificateTestBase {

	private static final String P = "/portal/classcertificate/";

	private ResultActions search(MockHttpSession session, String name, String card, String captcha) throws Exception {
		return mvc.perform(get(P + "findSingleUserClassCertificateList").session(session).param("queryUserName", name)
				.param("queryUserIdCard", card).param("captcha", captcha));
	}

	private String captcha(MockHttpSession session) throws Exception {
		mvc.perform(get("/safetykey/captcha").session(session));
		// _captcha_ is the session key the captcha endpoint writes, read back here so the search
		// can answer correctly.
		return (String) session.getAttribute("_captcha_");
	}

	@Test
	public void findSingleUserClassCertificateList() throws Exception {
		String user = unique("cc"), card = unique("1101");
		// Registering through the open endpoint sets the name and the ID card number that the
		// search matches on.
		mvc.perform(post("/user/open/regist/regist").param("userName", user).param("password", "pw").param("baseUser.name", "李四")
				.param("baseUser.mobilePhone", unique("137")).param("baseUser.userIdCode", card));
		String gained = newCertificate(userId(user), newClass(4, 0));
		MockHttpSession session = new MockHttpSession();
		// An empty name fails even with a valid captcha.
		search(session, "", card, captcha(session)).andExpect(jsonPath("$.message").value("证件号及姓名均不为空，才可查询其证件！"));
		// An empty captcha is answered with the expired message.
		search(session, "李四", card, "").andExpect(jsonPath("$.message").value("验证码失效，请重新生成！"));
		captcha(session);
		// A fresh captcha was requested first, so this answer is about the wrong value alone.
		search(session, "李四", card, "wrong").andExpect(jsonPath("$.message").value("验证码错误！"));
		search(session, "李四", card, captcha(session)).andExpect(jsonPath("$.excuteFlag").value(true))
				.andExpect(jsonPath("$.userCertificateQuery.resultList[*].certificateStuId", equalTo(Arrays.asList(gained))));
	}

	@Test
	public void findUserClassCertificateDetail() throws Exception {
		// The controller throws and MockMvc rethrows it wrapped, so the message is read from the
		// cause.
		Exception noId = assertThrows(Exception.class, () -> mvc.perform(get(P + "findUserClassCertificateDetail")));
		assertEquals("学员证书ID不能为空！", noId.getCause().getMessage());
		// The certificate's user does not exist; the detail only needs the certificate and its
		// class.
		String classId = newClass(4, 0), certificate = newCertificate(unique("u"), classId), kind = unique("k");
		jdbc.update("INSERT INTO gt_classify (classify_id, classify_type_code, classify_name) VALUES (?, 'CERTIFICATE', '安全生产')", kind);
		jdbc.update("UPDATE cert_stu SET classify_id = ? WHERE certificate_stu_id = ?", kind, certificate);
		// The in-person course belongs to the certificate's class and shows up in
		// faceCourseArrangementList.
		jdbc.update("INSERT INTO gc_face_course (arrangement_id, class_id, course_name, begin_time) VALUES (?, ?, '消防演练', CURRENT_TIMESTAMP)",
				unique("fc"), classId);
		mvc.perform(get(P + "findUserClassCertificateDetail").param("queryCertificateStuId", certificate))
				.andExpect(jsonPath("$.userClassCertificateDetail.faceCourseArrangementList[0].courseName").value("消防演练"))
				.andExpect(jsonPath("$.certificateClassify.classifyName").value("安全生产"))
				.andExpect(jsonPath("$.certificateStu.className").value("班级" + classId));
	}
}
