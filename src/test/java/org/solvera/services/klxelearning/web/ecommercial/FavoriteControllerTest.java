package org.solvera.services.klxelearning.web.ecommercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/** a buyer's favourite commodities */
public class FavoriteControllerTest extends ShopTestBase {

	@Test
	public void aFavouriteIsListedWithItsEvaluationsTakenOutAndDeleted() throws Exception {
		MockHttpSession session = buyer();
		String commodity = unique("fc");
		jdbc.update("INSERT INTO com_commodity (commodity_id, commodity_name, commodity_price, commodity_state) VALUES (?, '收藏品', 5, 1)",
				commodity);
		// two published scores, 4 and 2: a count of 2 and an average of (4 + 2) / 2 = 3.0
		for (int score : new int[] { 4, 2 }) {
			jdbc.update("INSERT INTO ev_evaluate (evaluate_id, evaluate_code, evaluate_org_id, evaluate_score, publish_state)"
					+ " VALUES (?, 'commodity', ?, ?, 1)", unique("fe"), commodity, score);
		}
		mvc.perform(get("/user/favorite/addFavorite").session(session).param("commodityId", commodity));
		mvc.perform(get("/user/favorite/findFavoriteByCommodityIdOrUserId").session(session).param("queryCommodityId", commodity))
				.andExpect(jsonPath("$.isFavorite").value(true));
		mvc.perform(get("/user/favorite/findFavoriteList").session(session)).andExpect(jsonPath("$.favoriteQuery.totalCount").value(1))
				.andExpect(jsonPath("$.favoriteList[0].commodity.commodityName").value("收藏品"))
				.andExpect(jsonPath("$.favoriteList[0].commodity.evaluateCount.countEvaluateNum").value(2))
				.andExpect(jsonPath("$.favoriteList[0].commodity.evaluateCount.avgEvaluateScore").value(3.0));
		// cancelling clears the flag and empties the list, but keeps the row
		mvc.perform(get("/user/favorite/cancelFavorite").session(session).param("commodityId", commodity));
		mvc.perform(get("/user/favorite/findFavoriteByCommodityIdOrUserId").session(session).param("queryCommodityId", commodity))
				.andExpect(jsonPath("$.isFavorite").value(false));
		mvc.perform(get("/user/favorite/findFavoriteList").session(session)).andExpect(jsonPath("$.favoriteList.length()").value(0));

		mvc.perform(get("/user/favorite/addFavorite").session(session).param("commodityId", commodity));
		// favorite_state = 1 picks the new favourite; the cancelled row of the same commodity is
		// still there
		String favorite = jdbc.queryForObject("SELECT favorite_id FROM com_favorite WHERE commodity_id = ? AND favorite_state = 1",
				String.class, commodity);
		mvc.perform(get("/user/favorite/deleteFavorite").session(session).param("favoriteIds", favorite));
		// deleting removes the row itself, so only the cancelled one is counted
		assertEquals(Integer.valueOf(1), jdbc.queryForObject("SELECT COUNT(*) FROM com_favorite WHERE commodity_id = ?", Integer.class, commodity));
	}

	@Test
	public void anotherUsersFavouriteIsNotDeleted() throws Exception {
		MockHttpSession owner = buyer(), other = buyer();
		mvc.perform(get("/user/favorite/addFavorite").session(owner).param("commodityId", "sh_c1"));
		String favorite = jdbc.queryForObject("SELECT favorite_id FROM com_favorite WHERE favorite_user_id = ?", String.class, userOf(owner));
		// deleting another user's favourite fails, and the owner's list still holds it
		assertThrows(Exception.class, () -> mvc.perform(get("/user/favorite/deleteFavorite").session(other).param("favoriteIds", favorite)));
		mvc.perform(get("/user/favorite/findFavoriteList").session(owner)).andExpect(jsonPath("$.favoriteList.length()").value(1));
	}
}
