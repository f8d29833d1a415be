/*
 * Exercises the mobile user-centre endpoints under several version segments (1_0_0, 1_1_0 and
 * 1_5_0), which is why M stops at /mobile/app/. The tests register or sign up users with unique
 * names and phones, sign in to get sessions, and check the JSON message at each step along with
 * rows in the user and account tables. Phone captchas are sent through the portal's
 * sendPhoneCaptcha endpoint and read back with lastSmsCaptcha, so each step that needs a captcha
 * needs a send before it. The tests cover reading and renaming the profile, account lookup for
 * users and administrators, changing and resetting a password, binding a phone and uploading a
 * head photo.
 */
package org.solvera.services.klxelearning.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.solvera.services.klxelearning.WebTestBase;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** the mobile user centre services */
public class MobileUserCenterTest extends WebTestBase {

	private static final String M = "/mobile/app/";

	@Test
	public void findUserInfoRenamesItsProperties() throws Exception {
		String name = unique("mui");
		String phone = unique("139");
		register(name, "pw", phone);
		MockHttpSession session = signIn(name, "pw");
		mvc.perform(post(M + "1_0_0/modifyUserInfo").session(session).param("nickName", "小王"))
				.andExpect(jsonPath("$.excuteFlag").value(true)).andExpect(jsonPath("$.excuteMsg").value("用户信息维护成功"));
		// The reply renames the stored mobilePhone to mobile, so mobilePhone must be absent, and
		// it nests the user name under userAccount.
		mvc.perform(get(M + "1_0_0/findUserInfo").session(session)).andExpect(jsonPath("$.nickName").value("小王"))
				.andExpect(jsonPath("$.id").value(userId(name))).andExpect(jsonPath("$.mobile").value(phone))
				.andExpect(jsonPath("$.mobilePhone").doesNotExist())
				.andExpect(jsonPath("$.userAccount.userName").value(name));
		mvc.perform(get(M + "1_0_0/findUserIsLogin").session(session)).andExpect(jsonPath("$.result").value(true));
		// Without a session the same check answers false.
		mvc.perform(get(M + "1_0_0/findUserIsLogin")).andExpect(jsonPath("$.result").value(false));
	}

	@Test
	public void findAccoutExistsForUsersAndAdministrators() throws Exception {
		String name = unique("mex");
		register(name, "pw", unique("139"));
		mvc.perform(get(M + "1_0_0/findAccoutExists").param("account", name)).andExpect(jsonPath("$.userId").value(userId(name)));
		// Without a role, both versions find an ordinary user's account.
		mvc.perform(get(M + "1_1_0/findAccoutExists").param("account", name)).andExpect(jsonPath("$.userId").value(userId(name)));
		// Once account_state is set to 2, the 1_0_0 lookup no longer finds the account.
		jdbc.update("UPDATE ui_account SET account_state = 2 WHERE user_name = ?", name);
		mvc.perform(get(M + "1_0_0/findAccoutExists").param("account", name)).andExpect(jsonPath("$.userId").doesNotExist());
		// With role admin the lookup searches administrator accounts, where "admin" exists but the
		// ordinary user's name is not found.
		mvc.perform(get(M + "1_1_0/findAccoutExists").param("account", "admin").param("role", "admin"))
				.andExpect(jsonPath("$.userId").value("admin"));
		mvc.perform(get(M + "1_1_0/findAccoutExists").param("account", name).param("role", "admin"))
				.andExpect(jsonPath("$.userId").doesNotExist());
	}

	/** a code sent to the phone, as the app has it sent */
	private String code(String phone) throws Exception {
		// A new session is used, and the safety key of that same session has to go along as
		// bskeyid for the captcha to be sent.
		MockHttpSession session = new MockHttpSession();
		mvc.perform(get("/portal/sentMessage/sendPhoneCaptcha").session(session).param("mobilePhone", phone).param("bskeyid", safetyKey(session)));
		return lastSmsCaptcha(phone);
	}

	@Test
	public void resetPwdAndUpdatePwdByAccout() throws Exception {
		String name = unique("mpw");
		String phone = unique("139");
		register(name, "pw1", phone);
		MockHttpSession session = signIn(name, "pw1");
		// A wrong old password is rejected with the wrong-password message and nothing is changed.
		mvc.perform(post(M + "1_0_0/resetPwd").session(session).param("oldPassword", "bad").param("newPassword", "x"))
				.andExpect(jsonPath("$.excuteMsg").value("原密码错误"));
		mvc.perform(post(M + "1_0_0/resetPwd").session(session).param("oldPassword", "pw1").param("newPassword", "pw2"))
				.andExpect(jsonPath("$.excuteFlag").value(true));
		// The new password is now the one used to sign in.
		signIn(name, "pw2");
		// An existing account with a phone that is not its own is rejected with the phone message.
		mvc.perform(post(M + "1_0_0/updatePwdByAccout").param("accout", name).param("mobilePhone", unique("139")).param("password", "x"))
				.andExpect(jsonPath("$.excuteMsg").value("手机号错误"));
		// An unknown account is rejected with the account message even when the phone is a real
		// one.
		mvc.perform(post(M + "1_0_0/updatePwdByAccout").param("accout", unique("ghost")).param("mobilePhone", phone).param("password", "x"))
				.andExpect(jsonPath("$.excuteMsg").value("账号错误"));
		// The 1_1_0 version also demands a captcha, so the right account and phone without
		// phoneCode are still refused.
		mvc.perform(post(M + "1_1_0/updatePwdByAccout").param("accout", name).param("mobilePhone", phone).param("password", "pw3"))
				.andExpect(jsonPath("$.excuteMsg").value("验证码错误"));
		mvc.perform(post(M + "1_1_0/updatePwdByAccout").param("accout", name).param("mobilePhone", phone).param("password", "pw3")
				.param("phoneCode", code(phone))).andExpect(jsonPath("$.excuteFlag").value(true));
		// Signing in with pw3 shows that the reset took effect.
		signIn(name, "pw3");
	}

	@Test
	public void updatePwdByAccoutOfAnAdministrator() throws Exception {
		String name = unique("madm");
		String phone = unique("139");
		// Creates the administrator straight in swb_user with a phone and no password, since the
		// role admin path checks that table.
		jdbc.update("INSERT INTO swb_user (swb_user_id, user_name, mobile_phone, active_state) VALUES (?, ?, ?, 1)", name, name, phone);
		mvc.perform(post(M + "1_1_0/updatePwdByAccout").param("role", "admin").param("accout", name).param("mobilePhone", unique("139"))
				.param("password", "x")).andExpect(jsonPath("$.excuteMsg").value("手机号错误"));
		// A missing password is reported before the captcha is checked.
		mvc.perform(post(M + "1_1_0/updatePwdByAccout").param("role", "admin").param("accout", name).param("mobilePhone", phone))
				.andExpect(jsonPath("$.excuteMsg").value("密码不能为空"));
		mvc.perform(post(M + "1_1_0/updatePwdByAccout").param("role", "admin").param("accout", name).param("mobilePhone", phone)
				.param("password", "new")).andExpect(jsonPath("$.excuteMsg").value("验证码错误"));
		mvc.perform(post(M + "1_1_0/updatePwdByAccout").param("role", "admin").param("accout", name).param("mobilePhone", phone)
				.param("password", "new").param("phoneCode", code(phone))).andExpect(jsonPath("$.excuteFlag").value(true));
		// The stored password is 64 characters long, not the three-character plain text, so the
		// service stores it encoded.
		assertEquals(64, jdbc.queryForObject("SELECT LENGTH(password) FROM swb_user WHERE swb_user_id = ?", Integer.class, name).intValue());
		// An unknown administrator account is refused even with no phone or password given, so the
		// account is checked first.
		mvc.perform(post(M + "1_1_0/updatePwdByAccout").param("role", "admin").param("accout", unique("ghost")))
				.andExpect(jsonPath("$.excuteMsg").value("账号错误"));
	}

	@Test
	public void bindPhoneNeedsTheCaptchaAndAFreePhone() throws Exception {
		String name = unique("mbp");
		MockHttpSession session = signUp(name);
		String taken = unique("139");
		// Another account takes this phone, so binding it must fail later.
		register(unique("other"), "pw", taken);
		String phone = unique("139");
		mvc.perform(get("/portal/sentMessage/sendPhoneCaptcha").session(session).param("mobilePhone", phone)
				.param("bskeyid", safetyKey(session)));
		String code = lastSmsCaptcha(phone);
		// Without a session the bind is refused with the data-missing message even with the right
		// code.
		mvc.perform(post(M + "1_0_0/bindPhone").param("mobilePhone", phone).param("phoneCode", code))
				.andExpect(jsonPath("$.excuteMsg").value("数据缺失"));
		mvc.perform(post(M + "1_0_0/bindPhone").session(session).param("mobilePhone", phone).param("phoneCode", "x"))
				.andExpect(jsonPath("$.excuteMsg").value("验证码错误"));
		// After the two failed attempts the same code is answered with the data-missing message,
		// so a new captcha is sent before going on.
		mvc.perform(post(M + "1_0_0/bindPhone").session(session).param("mobilePhone", phone).param("phoneCode", code))
				.andExpect(jsonPath("$.excuteMsg").value("数据缺失"));
		mvc.perform(get("/portal/sentMessage/sendPhoneCaptcha").session(session).param("mobilePhone", phone)
				.param("bskeyid", safetyKey(session)));
		code = lastSmsCaptcha(phone);
		// A phone already bound to another account is refused with its own message, though the
		// code was sent for a different phone.
		mvc.perform(post(M + "1_0_0/bindPhone").session(session).param("mobilePhone", taken).param("phoneCode", code))
				.andExpect(jsonPath("$.excuteMsg").value("手机号已经绑定了其他账号"));
		// The code belongs to the phone it was sent to, so using it for another phone gives the
		// captcha message.
		mvc.perform(post(M + "1_0_0/bindPhone").session(session).param("mobilePhone", unique("139")).param("phoneCode", code))
				.andExpect(jsonPath("$.excuteMsg").value("验证码错误"));
		mvc.perform(post(M + "1_0_0/bindPhone").session(session).param("mobilePhone", phone).param("phoneCode", code))
				.andExpect(jsonPath("$.excuteFlag").value(true));
		// Repeating the successful bind with the same code fails.
		mvc.perform(post(M + "1_0_0/bindPhone").session(session).param("mobilePhone", phone).param("phoneCode", code))
				.andExpect(jsonPath("$.excuteFlag").value(false));
		assertEquals(phone, jdbc.queryForObject("SELECT mobile_phone FROM ui_base_user WHERE user_id = ?", String.class, userId));
	}

	/** a multipart request as a client sends it, for the program's multipart resolver to parse */
	private static MockHttpServletRequestBuilder upload(String url, String fileName) {
		// One part named photo with the file name given and the fixed bytes PHOTO, closed by the
		// final boundary --B--, matching the boundary named in the content type.
		String body = "--B\r\nContent-Disposition: form-data; name=\"photo\"; filename=\"" + fileName + "\"\r\n"
				+ "Content-Type: application/octet-stream\r\n\r\nPHOTO\r\n--B--\r\n";
		return post(url).contentType("multipart/form-data; boundary=B").content(body.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void addUserPhotoForUsersAndForAdministrators() throws Exception {
		String name = unique("mph");
		MockHttpSession session = signUp(name);
		// An upper-case PNG extension is accepted.
		mvc.perform(upload(M + "1_0_0/addUserPhoto", "me.PNG").session(session)).andExpect(jsonPath("$.excuteFlag").value(true));
		String headPhoto = jdbc.queryForObject("SELECT head_photo FROM ui_base_user WHERE user_id = ?", String.class, userId);
		// head_photo holds an attachment id, and that attachment is recorded as uploaded by this
		// user.
		assertEquals(userId, jdbc.queryForObject("SELECT uploaduserid FROM gt_attachment WHERE attachid = ?", String.class, headPhoto));
		mvc.perform(upload(M + "1_0_0/addUserPhoto", "me.txt").session(session)).andExpect(jsonPath("$.excuteMsg").value("图像上传仅支持jpg,jpeg,png,gif格式"));
		// A plain post with no multipart body gets the no-file message.
		mvc.perform(post(M + "1_0_0/addUserPhoto").session(session)).andExpect(jsonPath("$.excuteMsg").value("当前未有文件上传或上传请求异常"));

		// 1_5_0 is for a workbench administrator, and updates the teacher who is that administrator too
		mvc.perform(upload(M + "1_5_0/addUserPhoto", "me.gif").session(session)).andExpect(jsonPath("$.excuteMsg").value("请先登录系统"));
		// Makes the signed-up user a workbench administrator with the same id, and adds a teacher
		// row, keyed by the user name, whose admin_id is that user.
		jdbc.update("INSERT INTO swb_user (swb_user_id, user_name, active_state) VALUES (?, ?, 1)", userId, name);
		jdbc.update("INSERT INTO gt_teacher (teacher_id, teacher_name, admin_id) VALUES (?, '王老师', ?)", name, userId);
		// Workbench login in the same session; its reply is not checked here.
		mvc.perform(post("/user/swblogin/login").session(session));
		mvc.perform(upload(M + "1_5_0/addUserPhoto", "me.gif").session(session)).andExpect(jsonPath("$.excuteFlag").value(true));
		String swbPhoto = jdbc.queryForObject("SELECT head_phone_id FROM swb_user WHERE swb_user_id = ?", String.class, userId);
		// Both the administrator row and the teacher row must hold the same photo id.
		assertEquals(swbPhoto, jdbc.queryForObject("SELECT teacher_head_photo FROM gt_teacher WHERE teacher_id = ?", String.class, name));
		// The photo upload leaves open_id unset.
		assertNull(jdbc.queryForObject("SELECT open_id FROM swb_user WHERE swb_user_id = ?", String.class, userId));
	}
}
