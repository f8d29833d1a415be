/*
 * Tests the cart endpoints through toCart and direct requests. Adding the same commodity twice
 * keeps one row, and the list shows each row with its commodity. toOrderList totals the chosen
 * rows, and deletion removes only the named row. A second buyer's requests on the owner's row
 * throw and leave it in place, and a number of zero is refused.
 */
package org.solvera.services.klxelearning.web.ecommercial;

import static java.util.Arrays.asList;
import static org.hamcrest.CoreMatchers.equalTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/** a buyer's shopping cart */
public class ShoppingCartControllerTest extends ShopTestBase {

	@Test
	public void aCommodityIsPutInOnceListedSummedAndTakenOut() throws Exception {
		MockHttpSession session = buyer();
		String first = toCart(session, "sh_c1", 2).get(0);
		// The second add of sh_c1 with 5 keeps a single row, and the list below still shows its
		// number as 2.
		assertEquals(1, toCart(session, "sh_c1", 5).size());
		String second = toCart(session, "sh_c2", 1).get(0);
		mvc.perform(get("/user/shoppingcart/findShoppingCartList").session(session))
				.andExpect(jsonPath("$.shoppingCartQuery.totalCount").value(2))
				.andExpect(jsonPath("$.cartList[?(@.commodityId == 'sh_c1')].commodityNum", equalTo(asList(2))))
				.andExpect(jsonPath("$.cartList[?(@.commodityId == 'sh_c1')].commodity.commodityName", equalTo(asList("电工初级包"))));
		// Both ids are sent as repeated shoppingCartIds values. 398.0 totals the two rows at their
		// cart numbers and shop.sql prices.
		mvc.perform(get("/user/shoppingcart/toOrderList").session(session).param("shoppingCartIds", first, second))
				.andExpect(jsonPath("$.totalPrice").value(398.0)).andExpect(jsonPath("$.orderList.length()").value(2));
		mvc.perform(get("/user/shoppingcart/deleteShoppingCart").session(session).param("shoppingCartIds", first));
		// Only the second row is left after the first is deleted.
		mvc.perform(get("/user/shoppingcart/findShoppingCartList").session(session))
				.andExpect(jsonPath("$.cartList[*].shoppingCartId", equalTo(asList(second))));
	}

	@Test
	public void anotherBuyersCartIsNeitherShownNorTakenOutAndNoNumberBelowOneIsPutIn() throws Exception {
		MockHttpSession owner = buyer(), other = buyer();
		String cart = toCart(owner, "sh_c1", 1).get(0);
		// Both requests on the owner's row throw for the other buyer, and the owner still has
		// exactly one row afterwards.
		assertThrows(Exception.class, () -> mvc.perform(get("/user/shoppingcart/toOrderList").session(other).param("shoppingCartIds", cart)));
		assertThrows(Exception.class, () -> mvc.perform(get("/user/shoppingcart/deleteShoppingCart").session(other).param("shoppingCartIds", cart)));
		assertEquals(1, toCart(owner, "sh_c1", 1).size());
		// A number of 0 throws out of the add.
		assertThrows(Exception.class, () -> toCart(other, "sh_c1", 0));
	}
}
