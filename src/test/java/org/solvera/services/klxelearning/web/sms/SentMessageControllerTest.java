/*
 * Tests sending and checking SMS captchas. Each send needs a bskeyid from safetyKey for the same
 * MockHttpSession, and the captcha to check is read back with lastSmsCaptcha. Since captcha state
 * is kept per session, sends and checks share one session, and a check in a session with no send
 * fails. The tests cover a key that works only once and only in its own session, a captcha bound
 * to its phone, and a wrong try that spends the captcha.
 */
package org.solvera.services.klxelearning.web.sms;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.solvera.services.klxelearning.WebTestBase;
import org.springframework.mock.web.MockHttpSession;

/** SentMessageController: captchas by text message, guarded by the session's safety key */
public class SentMessageControllerTest extends WebTestBase {

	/**
	 * Each endpoint path is appended to this base.
	 */
	private static final String BASE = "/portal/sentMessage";

	@Test
	public void sendAndCheckAPhoneCaptcha() throws Exception {
		String phone = unique("139");
		MockHttpSession session = new MockHttpSession();
		// The key is bound to this session; another session's key is refused further down.
		String key = safetyKey(session);
		mvc.perform(get(BASE + "/sendPhoneCaptcha").session(session).param("mobilePhone", phone).param("type", "2").param("bskeyid", key))
				.andExpect(jsonPath("$.isSuccess").value(true));
		String captcha = lastSmsCaptcha(phone);
		// The stored text must equal the fixed template with the captcha in it, character for
		// character.
		assertEquals("【克拉学习网】您的验证码是" + captcha + "，10分钟内有效。",
				jdbc.queryForObject("SELECT content FROM sms_message WHERE mobile_phone = ?", String.class, phone));
		// the key is used up
		mvc.perform(get(BASE + "/sendPhoneCaptcha").session(session).param("mobilePhone", phone).param("type", "2").param("bskeyid", key))
				.andExpect(jsonPath("$.isSuccess").value(false)).andExpect(jsonPath("$.message").value("非法调用或已超期，请重试"));
		// The right code in the same session, before any wrong try, is accepted.
		mvc.perform(get(BASE + "/checkPhoneCaptcha").session(session).param("mobilePhone", phone).param("phoneCode", captcha))
				.andExpect(jsonPath("$.isSuccess").value(true)).andExpect(jsonPath("$.message").value("验证码正确"));
		mvc.perform(get(BASE + "/checkPhoneCaptcha").session(session).param("mobilePhone", phone).param("phoneCode", "x"))
				.andExpect(jsonPath("$.isSuccess").value(false)).andExpect(jsonPath("$.message").value("验证码错误"));
	}

	@Test
	public void aCaptchaHoldsForItsPhoneOnlyAndNotAfterAWrongTry() throws Exception {
		String phone = unique("139");
		MockHttpSession session = new MockHttpSession();
		// The first round checks against another phone, the second against the phone itself; each
		// round first sends a fresh captcha to phone with a new key.
		for (String tried : new String[] { unique("139"), phone }) {
			mvc.perform(get(BASE + "/sendPhoneCaptcha").session(session).param("mobilePhone", phone).param("bskeyid", safetyKey(session)));
			// This compares references, and it holds only in the second round, where tried is the
			// very phone object from the array.
			if (tried == phone) {
				// A wrong try comes first, so the right captcha checked next is refused.
				mvc.perform(get(BASE + "/checkPhoneCaptcha").session(session).param("mobilePhone", phone).param("phoneCode", "x"));
			}
			// In round one the right code fails for the wrong phone; in round two it fails because
			// of the wrong try just before.
			mvc.perform(get(BASE + "/checkPhoneCaptcha").session(session).param("mobilePhone", tried).param("phoneCode", lastSmsCaptcha(phone)))
					.andExpect(jsonPath("$.isSuccess").value(false));
		}
	}

	@Test
	public void refusedWithoutKeyOrPhone() throws Exception {
		MockHttpSession session = new MockHttpSession();
		// A key that safetyKey never issued is refused with the illegal-call message.
		mvc.perform(get(BASE + "/sendPhoneCaptcha").session(session).param("mobilePhone", unique("139")).param("bskeyid", "forged"))
				.andExpect(jsonPath("$.message").value("非法调用或已超期，请重试"));
		// A valid key with no mobilePhone fails on the missing phone instead.
		mvc.perform(get(BASE + "/sendPhoneCaptcha").session(session).param("bskeyid", safetyKey(session)))
				.andExpect(jsonPath("$.message").value("手机号获取失败"));
		// a key of another session is no key here
		mvc.perform(get(BASE + "/sendPhoneCaptcha").session(session).param("mobilePhone", unique("139"))
				.param("bskeyid", safetyKey(new MockHttpSession()))).andExpect(jsonPath("$.isSuccess").value(false));
		// An account that does not exist yields no phone, so the same phone failure comes back.
		mvc.perform(get(BASE + "/sendPhoneCaptchaByAccount").session(session).param("longinAccount", unique("ghost"))
				.param("bskeyid", safetyKey(session))).andExpect(jsonPath("$.message").value("手机号获取失败"));
		// no captcha sent in this session
		mvc.perform(get(BASE + "/checkPhoneCaptcha").param("mobilePhone", "1").param("phoneCode", "1"))
				.andExpect(jsonPath("$.isSuccess").value(false));
	}

	@Test
	public void sendPhoneCaptchaByAccountGoesToTheAccountsPhone() throws Exception {
		String name = unique("sms");
		String phone = unique("139");
		// The account is registered with this phone, which the by-account send must use.
		register(name, "pw", phone);
		MockHttpSession session = new MockHttpSession();
		mvc.perform(get(BASE + "/sendPhoneCaptchaByAccount").session(session).param("longinAccount", name).param("type", "1")
				.param("bskeyid", safetyKey(session))).andExpect(jsonPath("$.isSuccess").value(true));
		// substring(0, 7) assumes a 6-character captcha: a value "123456_…" cut to "123456_"
		// equals lastSmsCaptcha(phone) + "_".
		assertEquals(lastSmsCaptcha(phone) + "_", ((String) session.getAttribute("phoneCodeForRecover")).substring(0, 7));
	}
}
