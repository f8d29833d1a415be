/*
 * Tests the WeChat self-registration endpoint and the phone lookup through MockMvc, checking the
 * database directly through jdbc. The first test registers a new openid, checks the stored
 * nickname, then repeats the call to see it refused. The second registers an account with a phone
 * and checks that the lookup answers true for that phone and false for another.
 */
package org.solvera.services.klxelearning.web.regist;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;
import org.solvera.services.klxelearning.WebTestBase;

/** WeChatController: a WeChat user's own account, and whether a mobile phone is registered */
public class WeChatControllerTest extends WebTestBase {

	@Test
	public void autoRegistMakesAWeChatUsersAccountOnce() throws Exception {
		String uid = unique("openid");
		mvc.perform(post("/portal/wechat/autoRegist").param("uid", uid).param("nickName", "微信用户").param("accessType", "wx")
				.param("isRegisterAccount", "1")).andExpect(jsonPath("$.jsonObject.success").value(true)).andExpect(jsonPath("$.jsonObject.data.uid").value(uid));
		// Joining on account_id proves that the user row and the login row belong to one account;
		// queryForObject throws unless exactly one row has this uid with login_way '5'.
		assertEquals("微信用户", jdbc.queryForObject("SELECT u.nick_name FROM ui_base_user u JOIN ui_account_login l ON l.account_id = u.account_id"
				+ " WHERE l.login_account = ? AND l.login_way = '5'", String.class, uid));
		// The repeat sends neither nickName nor isRegisterAccount, yet it must fail because the
		// uid already exists rather than make a second account.
		mvc.perform(post("/portal/wechat/autoRegist").param("uid", uid).param("accessType", "wx"))
				.andExpect(jsonPath("$.jsonObject.success").value(false)).andExpect(jsonPath("$.jsonObject.message").value("该微信用户已存在"));
	}

	@Test
	public void verifyphone() throws Exception {
		String phone = unique("137");
		register(unique("wxp"), "pw", phone);
		mvc.perform(get("/portal/wechat/verifyphone").param("mobilePhone", phone)).andExpect(jsonPath("$.isRegist").value(true));
		// A second unique("137") value gives a number that no account in this test registered.
		mvc.perform(get("/portal/wechat/verifyphone").param("mobilePhone", unique("137"))).andExpect(jsonPath("$.isRegist").value(false));
	}
}
