/*
 * Checks portal pages and endpoints without signing in. It covers the rendered index page, the
 * page-view counter, the current-user JSON, config values looked up by key through the portal and
 * workbench endpoints, and redirects resolved from configured request keys. The expected texts are
 * the configured values in the test data.
 */
package org.solvera.services.klxelearning.web;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.nullValue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.Test;
import org.solvera.services.klxelearning.WebTestBase;

/** IndexController, ConfigHolderController and RedirectController */
public class PortalTest extends WebTestBase {

	@Test
	public void indexPageRendersTheFourDirectives() throws Exception {
		// The page is checked only for fragments: the title, the skin stylesheet, the vertical
		// study-centre label, the personal-centre link and the footer.
		mvc.perform(get("/portal/index")).andExpect(status().isOk())
				.andExpect(content().string(containsString("<title>克拉学习网</title>")))
				.andExpect(content().string(containsString("href=\"./skin/klxlearning/default.css\"")))
				.andExpect(content().string(containsString("学<br>习<br>中<br>心")))
				.andExpect(content().string(containsString("个人中心")))
				.andExpect(content().string(containsString("Copyright © klxelearning")));
	}

	@Test
	public void pvNumberAndCurrentUserWithoutSignIn() throws Exception {
		// Only the status is checked for the counter.
		mvc.perform(get("/portal/indexPvNumber").param("clientType", "pc")).andExpect(status().isOk());
		// Without a session isLogin is false and no user object is sent.
		mvc.perform(get("/portal/open/getCurrentUser.json"))
				.andExpect(jsonPath("$.isLogin").value(false))
				.andExpect(jsonPath("$.user").doesNotExist());
	}

	@Test
	public void configItemsOfThePortalAndOfTheWorkbench() throws Exception {
		mvc.perform(get("/portal/config/getConfigItem").param("configKey", "websitetitle"))
				.andExpect(jsonPath("$.configValue").value("克拉学习网"));
		mvc.perform(get("/portal/config/findPortalConfig").param("key", "manager_contact_information"))
				.andExpect(jsonPath("$.configValue").value("管理员电话：010-00000000"));
		// keyList repeats as one parameter; each key becomes an entry under protalConfig, and an
		// unknown key is present with a null value.
		mvc.perform(get("/portal/config/findPortalConfigList").param("keyList", "PORTAL_ICP", "websitetitle", "noSuchKey"))
				.andExpect(jsonPath("$.protalConfig.PORTAL_ICP").value("京ICP备00000000号"))
				.andExpect(jsonPath("$.protalConfig.websitetitle").value("克拉学习网"))
				.andExpect(jsonPath("$.protalConfig.noSuchKey").value(nullValue()));
	}

	@Test
	public void redirectsByTheConfiguredKeys() throws Exception {
		// Both redirect endpoints map a request key to its configured path.
		mvc.perform(get("/redirectWithAuth").param("reqKey", "index")).andExpect(redirectedUrl("/portal/index"));
		mvc.perform(get("/redirectOutAuth").param("reqKey", "currentUser")).andExpect(redirectedUrl("/portal/open/getCurrentUser"));
		// a key that is not configured answers the empty view
		mvc.perform(get("/redirectWithAuth").param("reqKey", "nowhere")).andExpect(status().isOk())
				.andExpect(content().string("{}"));
	}
}
