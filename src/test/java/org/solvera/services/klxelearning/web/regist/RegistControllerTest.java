/*
 * Tests account registration and recovery under /user/open/regist, plus the captcha endpoints they
 * depend on. Accounts are made by register() with fresh names and phone numbers from unique(), and
 * SMS codes are read back with lastSmsCaptcha(phone) instead of being received. Recovery steps
 * share state through one MockHttpSession: a code verified in it, or the image captcha stored
 * under _session_captcha_, is what a later password update checks. The calls must therefore run in
 * the order written.
 */
package org.solvera.services.klxelearning.web.regist;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.Test;
import org.solvera.services.klxelearning.WebTestBase;
import org.springframework.mock.web.MockHttpSession;

/** RegistController: registration, the checks before it, and password recovery */
public class RegistControllerTest extends WebTestBase {

	private static final String BASE = "/user/open/regist";

	@Test
	public void aRegisteredAccountSignsInByNameOrPhoneAndNoOtherTakesItsName() throws Exception {
		String name = unique("reg");
		String phone = unique("139");
		// signIn is called with the name and then with the phone as the account, both with the
		// registered password.
		register(name, "pw-1", phone);
		signIn(name, "pw-1");
		signIn(phone, "pw-1");
		// A wrong password answers success false.
		mvc.perform(post("/login").param("account", name).param("password", "wrong"))
				.andExpect(jsonPath("$.success").value(false));
		// Registering the taken name is refused, and so is a new name with the taken phone in
		// baseUser.mobilePhone.
		mvc.perform(post(BASE + "/regist").param("userName", name).param("password", "other"))
				.andExpect(jsonPath("$.isSuccess").value(false));
		mvc.perform(post(BASE + "/regist").param("userName", unique("reg")).param("password", "other")
				.param("baseUser.mobilePhone", phone)).andExpect(jsonPath("$.isSuccess").value(false));
	}

	@Test
	public void checksBeforeRegistration() throws Exception {
		String name = unique("chk");
		String phone = unique("139");
		register(name, "pw", phone);
		// registWay lists phone first, then account.
		mvc.perform(get(BASE + "/findeRegistWay")).andExpect(jsonPath("$.registWay[0]").value("phone"))
				.andExpect(jsonPath("$.registWay[1]").value("account"));
		mvc.perform(get(BASE + "/verifyphone").param("mobilePhone", phone)).andExpect(jsonPath("$.isRegist").value(true));
		mvc.perform(get(BASE + "/verifyphone").param("mobilePhone", unique("139"))).andExpect(jsonPath("$.isRegist").value(false));
		// isSussess is true only for a free account name, the reverse of isRegist for phones.
		mvc.perform(get(BASE + "/verifyIsAccount").param("longinAccount", name)).andExpect(jsonPath("$.isSussess").value(false));
		mvc.perform(get(BASE + "/verifyIsAccount").param("longinAccount", unique("free"))).andExpect(jsonPath("$.isSussess").value(true));
		// The phone is masked as its first three digits, four asterisks, then the digits from
		// index 7. For example, 13912345678 gives 139****5678.
		mvc.perform(get(BASE + "/verifyAccount").param("longinAccount", name)).andExpect(jsonPath("$.isVerify").value(true))
				.andExpect(jsonPath("$.mobilePhone").value(phone.substring(0, 3) + "****" + phone.substring(7)));
		mvc.perform(get(BASE + "/verifyAccount").param("longinAccount", unique("ghost")))
				.andExpect(jsonPath("$.isVerify").value(false)).andExpect(jsonPath("$.messager").value("账号不存在"));
		// An account registered without a phone is answered with the not-bound-to-phone message.
		String noPhone = unique("nophone");
		mvc.perform(post(BASE + "/regist").param("userName", noPhone).param("password", "pw"));
		mvc.perform(get(BASE + "/verifyAccount").param("longinAccount", noPhone))
				.andExpect(jsonPath("$.messager").value("账号未绑定手机"));
	}

	@Test
	public void anSmsCaptchaByAccountIsCheckedOnce() throws Exception {
		String name = unique("cap");
		String phone = unique("139");
		register(name, "pw", phone);
		// lastSmsCaptcha(phone) finds the code sent for the account, so it went to the phone
		// registered with it.
		mvc.perform(get(BASE + "/sendCaptchaAccount").param("longinAccount", name)).andExpect(jsonPath("$.isSuccess").value(true));
		String captcha = lastSmsCaptcha(phone);
		// A wrong code fails, the right code succeeds once, and the same code fails when reused.
		mvc.perform(get(BASE + "/verifyCaptchaAccount").param("longinAccount", name).param("captcha", "x" + captcha))
				.andExpect(jsonPath("$.isSuccess").value(false));
		mvc.perform(get(BASE + "/verifyCaptchaAccount").param("longinAccount", name).param("captcha", captcha))
				.andExpect(jsonPath("$.isSuccess").value(true));
		mvc.perform(get(BASE + "/verifyCaptchaAccount").param("longinAccount", name).param("captcha", captcha))
				.andExpect(jsonPath("$.isSuccess").value(false));
		// an expired captcha is refused
		mvc.perform(get(BASE + "/sendCaptchaAccount").param("longinAccount", name));
		// Moving create_time back 11 minutes makes the newest code old enough to be refused.
		jdbc.update("UPDATE sms_captcha SET create_time = DATEADD('MINUTE', -11, create_time) WHERE mobile_phone = ?", phone);
		mvc.perform(get(BASE + "/verifyCaptchaAccount").param("longinAccount", name).param("captcha", lastSmsCaptcha(phone)))
				.andExpect(jsonPath("$.isSuccess").value(false));
	}

	@Test
	public void updatePwdByAccountSetsTheNewPasswordOnceAfterTheSmsCaptcha() throws Exception {
		String name = unique("upd");
		String phone = unique("139");
		register(name, "old", phone);
		MockHttpSession session = new MockHttpSession();
		// The update is refused until a captcha has been verified in this session.
		mvc.perform(post(BASE + "/updatePwdByAccount").session(session).param("longinAccount", name).param("password", "new"))
				.andExpect(jsonPath("$.isSussess").value(false));
		mvc.perform(get(BASE + "/sendCaptchaAccount").param("longinAccount", name));
		// The verify uses the same session as the update, and after it the next update succeeds.
		mvc.perform(get(BASE + "/verifyCaptchaAccount").session(session).param("longinAccount", name).param("captcha", lastSmsCaptcha(phone)));
		mvc.perform(post(BASE + "/updatePwdByAccount").session(session).param("longinAccount", name).param("password", "new"))
				.andExpect(jsonPath("$.isSussess").value(true));
		signIn(name, "new");
		// A second update in the same session is refused, so one verification allows one change.
		mvc.perform(post(BASE + "/updatePwdByAccount").session(session).param("longinAccount", name).param("password", "again"))
				.andExpect(jsonPath("$.isSussess").value(false));
	}

	@Test
	public void updateAccountPasswordNeedsThePhoneCodeAndTheImageCaptcha() throws Exception {
		String name = unique("rec");
		String phone = unique("139");
		register(name, "old", phone);
		MockHttpSession session = new MockHttpSession();
		// Fetching /safetykey/captcha stores the image captcha text in the session, and the test
		// reads it from there.
		mvc.perform(get("/safetykey/captcha").session(session)).andExpect(status().isOk());
		String imageCaptcha = (String) session.getAttribute("_session_captcha_");
		// a code sent to another phone is no proof for the account, and a wrong code is used up
		String other = unique("139");
		// safetyKey(session) supplies bskeyid. The code goes to a fresh number, not the account's
		// phone, so the update fails with the account-verification message.
		mvc.perform(get("/portal/sentMessage/sendPhoneCaptcha").session(session).param("mobilePhone", other).param("bskeyid", safetyKey(session)));
		mvc.perform(post(BASE + "/updateAccountPassword").session(session).param("longinAccount", name).param("password", "new")
				.param("phoneCode", lastSmsCaptcha(other)).param("verificationCode", imageCaptcha)).andExpect(jsonPath("$.message").value("登录账号验证失败"));
		mvc.perform(get("/safetykey/captcha").session(session));
		imageCaptcha = (String) session.getAttribute("_session_captcha_");
		// type 1 with longinAccount sends the code to the account's phone, where
		// lastSmsCaptcha(phone) finds it.
		mvc.perform(get("/portal/sentMessage/sendPhoneCaptchaByAccount").session(session).param("longinAccount", name)
				.param("type", "1").param("bskeyid", safetyKey(session))).andExpect(jsonPath("$.isSuccess").value(true));
		String phoneCode = lastSmsCaptcha(phone);
		// The wrong attempt, with a 0 in front, gets the phone-code message. After it even the
		// right code is refused, so a new code is sent and read before the next tries.
		mvc.perform(post(BASE + "/updateAccountPassword").session(session).param("longinAccount", name).param("password", "new")
				.param("phoneCode", "0" + phoneCode).param("verificationCode", imageCaptcha)).andExpect(jsonPath("$.message").value("手机验证码错误"));
		mvc.perform(post(BASE + "/updateAccountPassword").session(session).param("longinAccount", name).param("password", "new")
				.param("phoneCode", phoneCode).param("verificationCode", imageCaptcha)).andExpect(jsonPath("$.isSuccess").value(false));
		mvc.perform(get("/portal/sentMessage/sendPhoneCaptchaByAccount").session(session).param("longinAccount", name)
				.param("type", "1").param("bskeyid", safetyKey(session)));
		phoneCode = lastSmsCaptcha(phone);

		// With a fresh phone code, a wrong image captcha gets its own message. The lowercased
		// image captcha is then accepted.
		mvc.perform(post(BASE + "/updateAccountPassword").session(session).param("longinAccount", name).param("password", "new")
				.param("phoneCode", phoneCode).param("verificationCode", "wrong"))
				.andExpect(jsonPath("$.isSuccess").value(false)).andExpect(jsonPath("$.message").value("验证码错误"));
		mvc.perform(post(BASE + "/updateAccountPassword").session(session).param("longinAccount", name).param("password", "new")
				.param("phoneCode", phoneCode).param("verificationCode", imageCaptcha.toLowerCase()))
				.andExpect(jsonPath("$.isSuccess").value(true)).andExpect(jsonPath("$.message").value("密码找回成功"));
		// The new password now signs in.
		signIn(name, "new");
	}
}
