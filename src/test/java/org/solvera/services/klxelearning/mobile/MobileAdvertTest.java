/*
 * Checks that the app's advert list answers a position's adverts under the field names the app
 * reads. The position and its rows come from AdvertControllerTest.position, given this test's
 * JdbcTemplate and a fresh prefix.
 */
package org.solvera.services.klxelearning.mobile;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;
import org.solvera.services.klxelearning.WebTestBase;
import org.solvera.services.klxelearning.web.advert.AdvertControllerTest;

/** the app's adverts, named as the app reads them */
public class MobileAdvertTest extends WebTestBase {

	@Test
	public void findAdListAnswersThePositionsAdvertsRenamed() throws Exception {
		String ad = unique("ad");
		// Two adverts are expected, and the first is the one whose id is the prefix plus 2, titled
		// 广告二, with its link answered as adUrl.
		mvc.perform(get("/mobile/app/1_0_0/findAdList").param("positionCode", AdvertControllerTest.position(jdbc, ad)))
				.andExpect(jsonPath("$.resultList.length()").value(2)).andExpect(jsonPath("$.resultList[0].id").value(ad + "2"))
				.andExpect(jsonPath("$.resultList[0].title").value("广告二")).andExpect(jsonPath("$.resultList[0].adUrl").value("http://localhost/"));
	}
}
