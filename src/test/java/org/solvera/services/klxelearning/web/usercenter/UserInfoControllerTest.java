/*
 * Checks the user-info endpoints for a signed-in session. The session keeps the signed-in user as
 * an AuthenticatedUserImpl under "LOGIN_PLUGIN_SESSION_NAME", and the tests read it back to see
 * that updates reach the session as well as the database. The tests cover several flows: editing
 * details, uploading a photo to the folder named by upload.dir, changing the password, binding and
 * unbinding a phone, and removing a WeChat sign-in. Phone binding needs two captchas. The image
 * one is read from the session after /safetykey/captcha, and the SMS one comes from the sms
 * helper.
 */
package org.solvera.services.klxelearning.web.usercenter;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.io.File;

import org.junit.Test;
import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;
import org.solvera.services.klxelearning.WebTestBase;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;

/** UserInfoController: the signed-in user's details, photo, password and phone binding */
public class UserInfoControllerTest extends WebTestBase {

	private static final String BASE = "/user/userinfo";

	/**
	 * The three checks below must all agree. updateUserInfo must reach the session's user and
	 * findUserInfo's answer. findUserInfo also reports the name as "学员" followed by the sign-up
	 * name.
	 */
	@Test
	public void findAndUpdateUserInfo() throws Exception {
		String name = unique("info");
		MockHttpSession session = signUp(name);
		mvc.perform(post(BASE + "/updateUserInfo").session(session).param("nickName", "小李").param("email", "li@localhost"))
				.andExpect(jsonPath("$.isSuccess").value(true));
		assertEquals("小李", ((AuthenticatedUserImpl) session.getAttribute("LOGIN_PLUGIN_SESSION_NAME")).getNickName());
		mvc.perform(get(BASE + "/findUserInfo").session(session)).andExpect(jsonPath("$.userInfo.nickName").value("小李"))
				.andExpect(jsonPath("$.userInfo.email").value("li@localhost")).andExpect(jsonPath("$.userInfo.name").value("学员" + name))
				.andExpect(jsonPath("$.userInfo.userName").value(name));
		mvc.perform(get(BASE + "/findManagerInformation").session(session))
				.andExpect(jsonPath("$.managerInformation").value("管理员电话：010-00000000"));
		// The form's field names are the ones updateUserPwd reads.
		mvc.perform(get(BASE + "/preFixPwd").session(session)).andExpect(content().string(containsString("name=\"password\"")))
				.andExpect(content().string(containsString("name=\"oldPassword\"")));
	}

	@Test
	public void uploadUserPhotoStoresTheFileAndSetsTheHeadPhoto() throws Exception {
		String name = unique("photo");
		MockHttpSession session = signUp(name);
		// attachsize is the byte count of the upload, here 3.
		String answer = mvc.perform(multipart(BASE + "/uploadUserPhoto.json").file(new MockMultipartFile("file", "me.png", "image/png", new byte[] { 1, 2, 3 }))
				.session(session)).andExpect(jsonPath("$.attachsize").value(3)).andReturn().getResponse().getContentAsString();
		// The new head photo id is read from the database. It must match the attachid in the
		// answer, a file under upload.dir/default, and the session user's extendAccountInfo.
		String headPhoto = jdbc.queryForObject("SELECT head_photo FROM ui_base_user WHERE user_id = ?", String.class, userId);
		assertTrue(answer.contains("\"attachid\":\"" + headPhoto + "\""));
		// The system property upload.dir has to be set for this check to find the stored file.
		assertTrue(new File(System.getProperty("upload.dir"), "default/" + headPhoto).isFile());
		assertEquals(headPhoto, ((AuthenticatedUserImpl) session.getAttribute("LOGIN_PLUGIN_SESSION_NAME")).getExtendAccountInfo().get("headPhoto"));
		// without .json the page of the upload frame is told the new photo
		mvc.perform(multipart(BASE + "/uploadUserPhoto").file(new MockMultipartFile("file", "me.png", "image/png", new byte[] { 4 }))
				.session(session)).andExpect(content().string(containsString("window.parent.updataimg(")));
	}

	@Test
	public void updateUserPwdChangesTheSignInPassword() throws Exception {
		String name = unique("pwd");
		register(name, "old", unique("139"));
		MockHttpSession session = signIn(name, "old");
		// When oldPassword is missing, the refusal is not a JSON answer. It escapes perform as an
		// exception whose cause carries the message.
		Exception refused = assertThrows(Exception.class, () -> mvc.perform(post(BASE + "/updateUserPwd").session(session).param("password", "new")));
		assertEquals("原密码错误", refused.getCause().getMessage());
		// With the right old password the change goes through. The following lines show that the
		// new password signs in and the old one is rejected.
		mvc.perform(post(BASE + "/updateUserPwd").session(session).param("oldPassword", "old").param("password", "new"));
		signIn(name, "new");
		// /login is called directly here so that the refusal can be seen as success false.
		mvc.perform(post("/login").param("account", name).param("password", "old")).andExpect(jsonPath("$.success").value(false));
	}

	@Test
	public void bindAndUnbindThePhoneWithBothCaptchas() throws Exception {
		String name = unique("bind");
		register(name, "pw", unique("139"));
		MockHttpSession session = signIn(name, "pw");
		String phone = unique("139");
		// Requesting the image stores its text in the session under "_session_captcha_". The test
		// reads that text as the correct verificationCode.
		mvc.perform(get("/safetykey/captcha").session(session));
		String image = (String) session.getAttribute("_session_captcha_");
		String code = sms(session, phone);
		// the code binds only the phone it was sent to, and a wrong code is used up
		mvc.perform(post(BASE + "/phoneBind").session(session).param("mobilePhone", unique("139")).param("phoneCode", code).param("verificationCode", image))
				.andExpect(jsonPath("$.message").value("手机验证码错误"));
		// A new code is sent because the one before was spent on the wrong phone.
		code = sms(session, phone);
		// A wrong image captcha ("?") is reported as 验证码错误, even though the phone code is right.
		mvc.perform(post(BASE + "/phoneBind").session(session).param("mobilePhone", phone).param("phoneCode", code).param("verificationCode", "?"))
				.andExpect(jsonPath("$.message").value("验证码错误"));
		// With the image right, a wrong phone code is reported as 手机验证码错误. The next request shows
		// that this failure also spent the real code.
		mvc.perform(post(BASE + "/phoneBind").session(session).param("mobilePhone", phone).param("phoneCode", "x").param("verificationCode", image))
				.andExpect(jsonPath("$.message").value("手机验证码错误"));
		mvc.perform(post(BASE + "/phoneBind").session(session).param("mobilePhone", phone).param("phoneCode", code).param("verificationCode", image))
				.andExpect(jsonPath("$.message").value("手机验证码错误"));
		code = sms(session, phone);
		mvc.perform(post(BASE + "/phoneBind").session(session).param("mobilePhone", phone).param("phoneCode", code).param("verificationCode", image))
				.andExpect(jsonPath("$.isSuccess").value(true));
		// and is used up by the binding
		mvc.perform(post(BASE + "/phoneBind").session(session).param("mobilePhone", phone).param("phoneCode", code).param("verificationCode", image))
				.andExpect(jsonPath("$.message").value("手机验证码错误"));
		// After binding, phoneBind is true. No WeChat login was added, so wxBind stays false.
		mvc.perform(get(BASE + "/userBindInfo").session(session)).andExpect(jsonPath("$.phoneBind").value(true))
				.andExpect(jsonPath("$.wxBind").value(false));
		// binding keeps the password
		signIn(name, "pw");

		String other = unique("139");
		// Unbinding must name the bound phone, even with a valid code sent to the other number.
		mvc.perform(post(BASE + "/phoneCancelBind").session(session).param("mobilePhone", other).param("phoneCode", sms(session, other)).param("verificationCode", image))
				.andExpect(jsonPath("$.message").value("输入手机号不是绑定手机号"));
		// The code is kept in code so the expiry case below can reuse it.
		mvc.perform(post(BASE + "/phoneCancelBind").session(session).param("mobilePhone", phone).param("phoneCode", code = sms(session, phone)).param("verificationCode", image))
				.andExpect(jsonPath("$.isSuccess").value(true));
		mvc.perform(get(BASE + "/userBindInfo").session(session)).andExpect(jsonPath("$.phoneBind").value(false));
		// an expired phone code
		session.setAttribute("phoneCodeForRecover", code + "_2020-01-01 10:00_" + phone);
		mvc.perform(post(BASE + "/phoneBind").session(session).param("mobilePhone", phone).param("phoneCode", code).param("verificationCode", image))
				.andExpect(jsonPath("$.message").value("手机验证码过期"));
	}

	/** sends a code to the phone in the session and answers it */
	private String sms(MockHttpSession session, String phone) throws Exception {
		// The request carries a bskeyid from safetyKey(session). lastSmsCaptcha then answers the
		// code that was last sent to the phone.
		mvc.perform(get("/portal/sentMessage/sendPhoneCaptcha").session(session).param("mobilePhone", phone).param("bskeyid", safetyKey(session)));
		return lastSmsCaptcha(phone);
	}

	@Test
	public void wxCancelBindRemovesTheWeChatSignInAndCertificatesAreCounted() throws Exception {
		String name = unique("wx");
		register(name, "pw", unique("139"));
		MockHttpSession session = signIn(name, "pw");
		String accountId = jdbc.queryForObject("SELECT account_id FROM ui_account WHERE user_name = ?", String.class, name);
		// The row is inserted by position with login way '5', the same value save3rdAccount stores
		// for access type wx. That makes userBindInfo report wxBind true.
		jdbc.update("INSERT INTO ui_account_login VALUES (?, ?, ?, '5', CURRENT_TIMESTAMP)", name, accountId, "openid-" + name);
		mvc.perform(get(BASE + "/userBindInfo").session(session)).andExpect(jsonPath("$.wxBind").value(true));
		mvc.perform(get(BASE + "/wxCancelBind").session(session));
		mvc.perform(get(BASE + "/userBindInfo").session(session)).andExpect(jsonPath("$.wxBind").value(false));
		// Removing the WeChat login leaves password sign-in working.
		signIn(name, "pw");

		String userId = userId(name);
		jdbc.update("INSERT INTO cert_stu (certificate_stu_id, user_id, certificate_name, issue_time) VALUES (?, ?, 'A', CURRENT_TIMESTAMP)", name + "1", userId);
		jdbc.update("INSERT INTO cert_stu (certificate_stu_id, user_id, certificate_name, issue_time) VALUES (?, ?, 'B', CURRENT_TIMESTAMP)", name + "2", userId);
		// Both certificate rows belong to the user, so the count is 2.
		mvc.perform(get(BASE + "/countUserCertificateNum").session(session)).andExpect(jsonPath("$.userCertificateNum").value(2));
	}
}
