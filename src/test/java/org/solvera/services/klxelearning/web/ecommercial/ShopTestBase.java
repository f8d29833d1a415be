package org.solvera.services.klxelearning.web.ecommercial;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import java.util.List;

import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.services.klxelearning.WebTestBase;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.jdbc.Sql;

/** the shop of shop.sql, and its buyers */
@Sql("/sql/shop.sql")
public abstract class ShopTestBase extends WebTestBase {

	/** registers a user and signs in */
	protected MockHttpSession buyer() throws Exception {
		return signUp(unique("sb"));
	}

	protected static String userOf(MockHttpSession session) {
		// the user that the sign-in stored in the session; its entity id is the user id of the
		// shop tables
		return ((IAuthenticatedUser) session.getAttribute("LOGIN_PLUGIN_SESSION_NAME")).getEntityID();
	}

	/** puts the commodity into the buyer's cart; answers the buyer's cart rows of it */
	protected List<String> toCart(MockHttpSession session, String commodityId, int num) throws Exception {
		// the rows are read after the add, so callers can count them; a refused add throws out of
		// this method
		mvc.perform(get("/user/shoppingcart/addShoppingCart").session(session).param("commodityId", commodityId)
				.param("commodityNum", String.valueOf(num)));
		return jdbc.queryForList("SELECT shopping_cart_id FROM com_shopping_cart WHERE buy_user_id = ? AND commodity_id = ?",
				String.class, userOf(session), commodityId);
	}
}
