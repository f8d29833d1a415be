/*
 * Sends the sign-on check endpoint a tokenId that names a bjca_token row. That row's ID card
 * number leads to the registered user, and the request is forwarded to the auto-login page with
 * the certificate's name, organisation code, legal person and the user's login id as request
 * attributes. A request without random, or with a token that has no row, is forwarded to the error
 * page with its message instead.
 */
package org.solvera.services.klxelearning.web.caslogin;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.request;

import org.junit.Test;
import org.solvera.services.klxelearning.WebTestBase;

/** CasLoginController: sign-on by a BJCA certificate token (the tokens are rows of the BJCA stand-in) */
public class CasLoginControllerTest extends WebTestBase {

	private static final String CHECK = "/portal/caslogin/singleLoginCheck";

	@Test
	public void aTokenFindsTheUserByIdCardNumber() throws Exception {
		String name = unique("cas"), idCode = unique("1101");
		register(name, "pw", unique("139"));
		// The token row reaches the user only through user_id_code, so the registered user is
		// first given the same ID card number.
		jdbc.update("UPDATE ui_base_user SET user_id_code = ? WHERE user_id = ?", idCode, userId(name));
		jdbc.update("INSERT INTO bjca_token VALUES (?, 'u1', '张三', ?, 'ORG1', '李四')", name, idCode);
		// The expected loginId is that user's account login whose login_way is '1'.
		String loginId = jdbc.queryForObject("SELECT l.account_login_id FROM ui_account_login l JOIN ui_account a"
				+ " ON a.account_id = l.account_id WHERE a.user_name = ? AND l.login_way = '1'", String.class, name);
		mvc.perform(get(CHECK).param("tokenId", name).param("random", "r")).andExpect(forwardedUrl("/WEB-INF//casautoLogin.jsp"))
				.andExpect(request().attribute("cn", "张三")).andExpect(request().attribute("orgCode", "ORG1"))
				.andExpect(request().attribute("legalPerson", "李四")).andExpect(request().attribute("loginId", loginId));
	}

	@Test
	public void aMissingParameterOrAnUnknownTokenGivesTheErrorPage() throws Exception {
		mvc.perform(get(CHECK).param("tokenId", "t")).andExpect(forwardedUrl("/WEB-INF//error.jsp"))
				.andExpect(request().attribute("errorMessage", "请求参数错误！"));
		// Both parameters are present here, so the error comes from the token lookup and carries
		// code 2.
		mvc.perform(get(CHECK).param("tokenId", unique("none")).param("random", "r"))
				.andExpect(request().attribute("errorMessage", "获取证书用户信息错误！<br />错误代码>>2"));
	}
}
