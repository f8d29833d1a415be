/*
 * Seeds one advert position with three adverts through JDBC, then asks the portal's findPosition
 * endpoint for it by code. Only the two published adverts come back, sorted by their order value
 * rather than by insertion, and an unknown code answers an empty JSON object. The public static
 * position helper takes its own JdbcTemplate, so any test can build the same fixture under its own
 * id prefix.
 */
package org.solvera.services.klxelearning.web.advert;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;
import org.solvera.services.klxelearning.WebTestBase;
import org.springframework.jdbc.core.JdbcTemplate;

/** the adverts of the portal's advert positions */
public class AdvertControllerTest extends WebTestBase {

	/** a position with two published adverts (the second first in order) and one that is not; answers its code */
	public static String position(JdbcTemplate jdbc, String name) {
		String code = unique("pos"), positionId = unique("p");
		jdbc.update("INSERT INTO ad_position VALUES (?, ?, '首页轮播')", positionId, code);
		String advert = "INSERT INTO ad_advert VALUES (?, ?, ?, 'img1', 'http://localhost/', ?, ?)";
		// The last two values are the published flag and the order, so advert 2 (order 1) is
		// expected at index 0, ahead of advert 1 (order 2).
		jdbc.update(advert, name + "1", positionId, "广告一", 1, 2);
		jdbc.update(advert, name + "2", positionId, "广告二", 1, 1);
		jdbc.update(advert, name + "3", positionId, "草稿", 0, 0);
		return code;
	}

	@Test
	public void aPositionAnswersItsPublishedAdvertsInOrder() throws Exception {
		String ad = unique("ad");
		mvc.perform(get("/portal/propaganda/findPosition").param("positionCode", position(jdbc, ad)))
				.andExpect(jsonPath("$.length()").value(2)).andExpect(jsonPath("$[0].adId").value(ad + "2"))
				.andExpect(jsonPath("$[1].adName").value("广告一"));
		mvc.perform(get("/portal/propaganda/findPosition").param("positionCode", "none")).andExpect(content().string("{}"));
	}
}
