/*
 * Covers the app's WeChat endpoints. They check whether a uid is bound and bind it to an existing
 * account by password or from a signed-in session. They register a new organization member bound
 * to a uid, undo a binding, check an administrator's password and set the head photo from a media
 * id. The photo tests first write a file named by the media id under the wxmedia folder of the
 * upload.dir system property, and the unknown id "none" is refused. Results are read from the JSON
 * replies and, where the replies do not show them, from the tables.
 */
package org.solvera.services.klxelearning.mobile;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.solvera.components.userinfo.baseuser.service.impl.BaseUserServiceImpl;
import org.solvera.services.klxelearning.WebTestBase;
import org.springframework.mock.web.MockHttpSession;

/** the WeChat services: binding a WeChat uid to an account, registering one, undoing it, the head photo from WeChat's media */
public class MobileWeChatTest extends WebTestBase {

	private static final String M = "/mobile/app/";

	@Test
	public void aUidIsBoundByPasswordCheckedAndUnbound() throws Exception {
		String name = unique("wx"), uid = unique("openid");
		register(name, "pw", unique("139"));
		mvc.perform(get(M + "1_0_0/weChatCheckUid").param("uid", uid)).andExpect(jsonPath("$.result").value(false));
		// The password check is case-sensitive: PW is refused for an account registered with pw,
		// and the bind replies use the isSuccess and Message keys.
		mvc.perform(post(M + "1_0_0/wechatBind").param("uid", uid).param("bindAccount", name).param("password", "PW").param("accessType", "wx"))
				.andExpect(jsonPath("$.isSuccess").value(false)).andExpect(jsonPath("$.Message").value("密码错误，请重试"));
		mvc.perform(post(M + "1_0_0/wechatBind").param("uid", uid).param("bindAccount", name).param("password", "pw").param("accessType", "wx"))
				.andExpect(jsonPath("$.isSuccess").value(true));
		mvc.perform(get(M + "1_0_0/weChatCheckUid").param("uid", uid)).andExpect(jsonPath("$.result").value(true));
		// An account that is already bound refuses a second uid.
		mvc.perform(post(M + "1_0_0/wechatBind").param("uid", unique("openid")).param("bindAccount", name).param("password", "pw"))
				.andExpect(jsonPath("$.Message").value("绑定账号失败，该账号已绑定其他微信，请重试"));
		// Once bound, the uid itself serves as the sign-in account with the account's password.
		MockHttpSession session = signIn(uid, "pw");
		mvc.perform(get(M + "1_0_0/checkWxBind").session(session)).andExpect(jsonPath("$.result").value(true));
		// A bind from the session is refused the same way while the account is still bound.
		mvc.perform(get(M + "1_0_0/wxAutoBind").session(session).param("uid", unique("openid")).param("accessType", "wx"))
				.andExpect(jsonPath("$.Message").value("绑定账号失败，该账号已绑定其他微信，请重试"));
		mvc.perform(get(M + "1_1_0/wxUnBind").session(session)).andExpect(jsonPath("$.excuteFlag").value(true));
		mvc.perform(get(M + "1_0_0/checkWxBind").session(session)).andExpect(jsonPath("$.result").value(false));
		// A second unbind fails because nothing is bound any more.
		mvc.perform(get(M + "1_0_0/wxUnBind").session(session)).andExpect(jsonPath("$.excuteFlag").value(false));
		// Binding again from the session needs no password, and the original uid can be used
		// again.
		mvc.perform(get(M + "1_0_0/wxAutoBind").session(session).param("uid", uid).param("accessType", "wx"))
				.andExpect(jsonPath("$.isSuccess").value(true));
		mvc.perform(get(M + "1_0_0/checkWxBind").session(session)).andExpect(jsonPath("$.result").value(true));
	}

	@Test
	public void thePasswordIsCheckedWhereTheAccountHasNoSignInByName() throws Exception {
		String name = unique("wx"), phone = unique("139");
		register(name, "pw", phone);
		// Deleting the sign-in row by name leaves the phone to bind with, and a wrong password is
		// still caught on that path.
		jdbc.update("DELETE FROM ui_account_login WHERE login_account = ?", name);
		mvc.perform(post(M + "1_0_0/wechatBind").param("uid", unique("openid")).param("bindAccount", phone).param("password", "PW"))
				.andExpect(jsonPath("$.Message").value("密码错误，请重试"));
	}

	@Test
	public void orgRegisterBindMakesAMemberWhoSignsInByUid() throws Exception {
		String name = unique("org"), uid = unique("openid");
		// An unknown organization is refused before the user is made.
		mvc.perform(post(M + "1_0_0/orgRegisterBind").param("userName", name).param("password", "pw").param("organizationId", "none"))
				.andExpect(jsonPath("$.excuteMsg").value("机构不存在"));
		mvc.perform(post(M + "1_0_0/orgRegisterBind").param("userName", name).param("nickName", "小王").param("password", "pw")
				.param("organizationId", "root").param("uid", uid)).andExpect(jsonPath("$.excuteFlag").value(true));
		// The new member signs in with the uid and the password given at registration.
		signIn(uid, "pw");
		assertEquals("root", jdbc.queryForObject("SELECT organization_id FROM org_user WHERE user_id = ?", String.class, userId(name)));
		// A uid that is already bound cannot be used for another new member.
		mvc.perform(post(M + "1_0_0/orgRegisterBind").param("userName", unique("org")).param("password", "pw")
				.param("organizationId", "root").param("uid", uid)).andExpect(jsonPath("$.excuteMsg").value("微信已绑定其他账号"));
	}

	@Test
	public void anAdministratorsPasswordIsChecked() throws Exception {
		String name = unique("swb");
		// The password is encrypted with the same generator the service uses, so the stored form
		// matches what it checks against.
		jdbc.update("INSERT INTO swb_user (swb_user_id, user_name, password, active_state) VALUES (?, ?, ?, 1)", name, name,
				BaseUserServiceImpl.getPwdGenerator().encrypt("pw"));
		mvc.perform(get(M + "1_0_0/weChatCheckPwd").param("username", name).param("password", "pw")).andExpect(jsonPath("$.result").value(true));
		mvc.perform(get(M + "1_0_0/weChatCheckPwd").param("username", name).param("password", "PW")).andExpect(jsonPath("$.result").value(false));
	}

	@Test
	public void theHeadPhotoComesFromWeChatsMedia() throws Exception {
		String name = unique("photo"), media = unique("media");
		// The file content is a few bytes of text; only its name, the media id, matters to the
		// test.
		FileUtils.writeStringToFile(new File(System.getProperty("upload.dir"), "wxmedia/" + media), "jpg", "UTF-8");
		MockHttpSession session = signUp(name);
		mvc.perform(get(M + "1_1_0/wechatAddUserPhoto").session(session).param("media_id", media)).andExpect(jsonPath("$.excuteFlag").value(true));
		// The user's head photo is an attachment named after the media id.
		assertEquals(media, jdbc.queryForObject("SELECT a.attachname FROM gt_attachment a JOIN ui_base_user u ON u.head_photo = a.attachid"
				+ " WHERE u.user_id = ?", String.class, userId));
		// An unknown media id is refused with the invalid-media message in the reply.
		mvc.perform(get(M + "1_0_0/wechatAddUserPhoto").session(session).param("media_id", "none"))
				.andExpect(jsonPath("$.excuteMsg").value("invalid media_id"));
	}

	/** a workbench administrator whose session holds no portal user, as the 1_1_0 versions serve it */
	@Test
	public void anAdministratorsPhotoGoesToHisTeacherRowAndUnbindingEmptiesHisOpenId() throws Exception {
		String name = unique("adm"), media = unique("media");
		FileUtils.writeStringToFile(new File(System.getProperty("upload.dir"), "wxmedia/" + media), "jpg", "UTF-8");
		register(name, "pw", unique("139"));
		String id = userId(name);
		// The administrator shares the portal user's id and starts with open_id and union_id set,
		// so the unbind can be seen to clear them.
		jdbc.update("INSERT INTO swb_user (swb_user_id, user_name, active_state, open_id, union_id) VALUES (?, ?, 1, 'o', 'u')", id, name);
		jdbc.update("INSERT INTO gt_teacher (teacher_id, admin_id) VALUES (?, ?)", id, id);
		MockHttpSession session = signIn(name, "pw");
		// The workbench login must succeed before the session attribute is removed.
		mvc.perform(post("/user/swblogin/login").session(session)).andExpect(jsonPath("$.success").value(true));
		// Removing the portal user's session attribute leaves only the administrator login, which
		// the 1_1_0 endpoints then serve.
		session.removeAttribute("LOGIN_PLUGIN_SESSION_NAME");
		mvc.perform(get(M + "1_1_0/wechatAddUserPhoto").session(session).param("media_id", media)).andExpect(jsonPath("$.excuteFlag").value(true));
		// A count of 1 shows that the teacher's photo is the administrator's new head_phone_id.
		assertEquals(1, (int) jdbc.queryForObject("SELECT COUNT(*) FROM swb_user s JOIN gt_teacher t ON t.teacher_head_photo = s.head_phone_id"
				+ " WHERE s.swb_user_id = ?", Integer.class, id));
		mvc.perform(get(M + "1_1_0/wxUnBind").session(session)).andExpect(jsonPath("$.excuteFlag").value(true));
		// An empty concatenation shows that neither open_id nor union_id keeps its old value.
		assertEquals("", jdbc.queryForObject("SELECT CONCAT(open_id, union_id) FROM swb_user WHERE swb_user_id = ?", String.class, id));
		// Without a session the unbind answers with the please-sign-in message.
		mvc.perform(get(M + "1_1_0/wxUnBind")).andExpect(jsonPath("$.excuteMsg").value("请先登录系统"));
	}
}
