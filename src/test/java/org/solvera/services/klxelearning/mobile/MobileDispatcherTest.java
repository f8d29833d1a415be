/*
 * Calls the /mobile/s dispatcher, which chooses a service from the version and code in the path,
 * and checks its refusals, the settings lookup and the newest-app lookup.
 */
package org.solvera.services.klxelearning.mobile;

import static org.hamcrest.CoreMatchers.nullValue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.Test;
import org.solvera.services.klxelearning.WebTestBase;

public class MobileDispatcherTest extends WebTestBase {

	@Test
	public void unknownServiceCodeIsRefused() throws Exception {
		// An unknown code still answers HTTP 200; the failure is carried in success false and the
		// message.
		mvc.perform(get("/mobile/s/1_0_0/noSuchService")).andExpect(status().isOk())
				.andExpect(jsonPath("$.success").value(false))
				.andExpect(jsonPath("$.message").value("错误的请求地址!"));
		// a known code in a version that no service answers
		mvc.perform(get("/mobile/s/9_9_9/findAboutUs")).andExpect(jsonPath("$.success").value(false));
	}

	@Test
	public void findAboutUsAnswersTheSettingsOfTheKeys() throws Exception {
		// Each requested key becomes a field of the answer; a key with no setting maps to null.
		mvc.perform(get("/mobile/s/1_0_0/findAboutUs").param("keyList", "aboutus_phone", "noSuchKey"))
				.andExpect(jsonPath("$.aboutus_phone").value("010-00000000"))
				.andExpect(jsonPath("$.noSuchKey").value(nullValue()));
	}

	@Test
	public void findNewAppAnswersTheNewestVersionOfItsType() throws Exception {
		// Two type-1 versions and one type-2 version; the type-2 row is the latest of all and must
		// not be picked for type 1.
		jdbc.update("INSERT INTO app_version VALUES ('v1', 1, '100', '1.0.0', '/app/1.apk', 'first', '2026-01-01 10:00:00')");
		jdbc.update("INSERT INTO app_version VALUES ('v2', 1, '110', '1.1.0', '/app/2.apk', 'second', '2026-06-01 10:00:00')");
		jdbc.update("INSERT INTO app_version VALUES ('v3', 2, '120', '1.2.0', '/app/3.ipa', 'ios', '2026-09-01 10:00:00')");
		// Type 1 answers v2, the later of its two rows, with publishTime given back as yyyy-MM-dd
		// HH:mm:ss.
		mvc.perform(get("/mobile/s/1_0_0/findNewApp").param("appType", "1"))
				.andExpect(jsonPath("$.versionName").value("1.1.0"))
				.andExpect(jsonPath("$.publishTime").value("2026-06-01 10:00:00"));
		// a bad type answers a failure
		mvc.perform(get("/mobile/s/1_0_0/findNewApp").param("appType", "android"))
				.andExpect(jsonPath("$.excuteFlag").value(false));
	}
}
