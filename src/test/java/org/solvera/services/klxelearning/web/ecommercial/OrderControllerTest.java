/*
 * Tests order creation and the buyer's order endpoints, with sessions from buyer and cart rows
 * from toCart. The order helper posts one commodity line of number 2 and price 1, expects order
 * state 1, and reads the order id back from ord_order. That lookup works because each buyer here
 * places exactly one order. The tests check that the order price follows the catalogue, that the
 * snapshot keeps the bought name, that buying at once leaves the cart alone, and that a second
 * buyer can neither read, evaluate, delete nor order from the first buyer's rows.
 */
package org.solvera.services.klxelearning.web.ecommercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/** a buyer's orders: made from the cart or at once, with the commodities as they were bought; never paid here */
public class OrderControllerTest extends ShopTestBase {

	/**
	 * buyChannel 2 is used when ordering from the cart and 1 when buying at once, as the tests
	 * below pass them.
	 */
	private String order(MockHttpSession session, String commodityId, int buyChannel, String cartId) throws Exception {
		mvc.perform(post("/user/order/createOrder").session(session).param("buyChannel", String.valueOf(buyChannel))
				.param("commodityListStr", "[{\"commodityId\":\"" + commodityId + "\",\"commodityNum\":2,\"commodityPrice\":1}]")
				.param("shoppingCartIds", cartId)).andExpect(jsonPath("$.order.orderState").value(1));
		// queryForObject needs exactly one order of this user, so the helper is called once per
		// buyer.
		return jdbc.queryForObject("SELECT order_id FROM ord_order WHERE user_id = ?", String.class, userOf(session));
	}

	@Test
	public void anOrderFromTheCartTakesCataloguePricesKeepsSnapshotsAndEmptiesTheCart() throws Exception {
		MockHttpSession session = buyer();
		String commodity = unique("oc");
		// The commodity costs 30.00 and starts with picture pic1.
		jdbc.update("INSERT INTO com_commodity (commodity_id, commodity_name, commodity_price, commodity_state, default_atta_id)"
				+ " VALUES (?, '原名', 30.00, 1, 'pic1')", commodity);
		// The request says number 2 at price 1, but the order price read below is 60.0, which is 2
		// × 30.00 from the catalogue.
		String order = order(session, commodity, 2, toCart(session, commodity, 2).get(0));
		// Ordering from the cart removes the buyer's cart row.
		assertEquals(Integer.valueOf(0), jdbc.queryForObject("SELECT COUNT(*) FROM com_shopping_cart WHERE buy_user_id = ?",
				Integer.class, userOf(session)));
		// Renaming and repicturing after the order shows what is frozen: the order keeps the old
		// name but shows the new picture.
		jdbc.update("UPDATE com_commodity SET commodity_name = '新名', default_atta_id = 'pic2' WHERE commodity_id = ?", commodity);
		mvc.perform(get("/user/order/findOrderById").session(session).param("orderId", order)).andExpect(jsonPath("$.order.orderPrice").value(60.0))
				.andExpect(jsonPath("$.order.commodityList[0].commodityName").value("原名"))
				.andExpect(jsonPath("$.order.commodityList[0].defaultAttaId").value("pic2"));
		// The stored snapshot string is passed as a request parameter. commoditySnapshot needs no
		// session and answers the same old name with the new picture.
		String snapshot = jdbc.queryForObject("SELECT commodity_snapshot FROM ord_order_commodity WHERE order_id = ?", String.class, order);
		mvc.perform(get("/user/order/commoditySnapshot").param("commoditySnapshot", snapshot))
				.andExpect(jsonPath("$.commodity.commodityName").value("原名")).andExpect(jsonPath("$.commodity.defaultAttaId").value("pic2"));
		mvc.perform(get("/user/order/findOrderList").session(session)).andExpect(jsonPath("$.orderQuery.totalCount").value(1))
				.andExpect(jsonPath("$.orderList[0].orderId").value(order));
	}

	@Test
	public void anOrderBoughtAtOnceLeavesTheCartAndIsEvaluatedAndDeletedWhereItExists() throws Exception {
		MockHttpSession session = buyer();
		// The cart id is sent with buyChannel 1, yet the row stays. Adding again below still finds
		// one row, so that add does not create a second row.
		String order = order(session, "sh_c2", 1, toCart(session, "sh_c2", 1).get(0));
		assertEquals(1, toCart(session, "sh_c2", 1).size());
		mvc.perform(get("/user/order/orderCount").session(session)).andExpect(jsonPath("$.count").value(1));
		mvc.perform(get("/user/order/orderEvaluate").session(session).param("orderId", order)).andExpect(jsonPath("$.flag").value(true));
		mvc.perform(get("/user/order/orderEvaluate").session(session).param("orderId", unique("no"))).andExpect(jsonPath("$.flag").value(false));
		mvc.perform(get("/user/order/deleteOrderById").session(session).param("orderId", order)).andExpect(jsonPath("$.state").value(true));
		mvc.perform(get("/user/order/deleteOrderById").session(session).param("orderId", unique("no"))).andExpect(jsonPath("$.state").value(false));
		// Deleting keeps the row and sets order_state to 10, and the count and the list then leave
		// it out.
		assertEquals(Integer.valueOf(10), jdbc.queryForObject("SELECT order_state FROM ord_order WHERE order_id = ?", Integer.class, order));
		mvc.perform(get("/user/order/orderCount").session(session)).andExpect(jsonPath("$.count").value(0));
		mvc.perform(get("/user/order/findOrderList").session(session)).andExpect(jsonPath("$.orderList.length()").value(0));
	}

	@Test
	public void anotherBuyersOrderAndCartAreNotHisAndNoNumberBelowOneIsOrdered() throws Exception {
		MockHttpSession owner = buyer(), other = buyer();
		String cart = toCart(owner, "sh_c1", 1).get(0), order = order(owner, "sh_c2", 1, cart);
		// The other buyer's read throws out of perform rather than answering a body.
		assertThrows(Exception.class, () -> mvc.perform(get("/user/order/findOrderById").session(other).param("orderId", order)));
		mvc.perform(get("/user/order/orderEvaluate").session(other).param("orderId", order)).andExpect(jsonPath("$.flag").value(false));
		mvc.perform(get("/user/order/deleteOrderById").session(other).param("orderId", order)).andExpect(jsonPath("$.state").value(false));
		// State and is_delete are read as one string and are still as the order left them.
		assertEquals("1 2", jdbc.queryForObject("SELECT order_state || ' ' || is_delete FROM ord_order WHERE order_id = ?", String.class, order));
		// Ordering from the owner's cart row as the other buyer throws, and the owner's row
		// survives.
		assertThrows(Exception.class, () -> mvc.perform(post("/user/order/createOrder").session(other).param("buyChannel", "2")
				.param("commodityListStr", "[{\"commodityId\":\"sh_c1\",\"commodityNum\":1}]").param("shoppingCartIds", cart)));
		assertEquals(1, toCart(owner, "sh_c1", 1).size());
		// A negative number is refused with an exception, and the other buyer has no order
		// afterwards.
		assertThrows(Exception.class, () -> mvc.perform(post("/user/order/createOrder").session(other).param("buyChannel", "1")
				.param("commodityListStr", "[{\"commodityId\":\"sh_c1\",\"commodityNum\":-1}]")));
		mvc.perform(get("/user/order/orderCount").session(other)).andExpect(jsonPath("$.count").value(0));
	}
}
