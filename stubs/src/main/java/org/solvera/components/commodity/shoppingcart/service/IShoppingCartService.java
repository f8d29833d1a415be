// Stand-in for the Solvera platform library: users' shopping carts.
package org.solvera.components.commodity.shoppingcart.service;

import java.util.List;

import org.solvera.components.commodity.shoppingcart.bean.ShoppingCartBean;
import org.solvera.components.commodity.shoppingcart.bean.ShoppingCartQuery;

public interface IShoppingCartService {

	/** a cart row of the query's commodity and user where set; null for none */
	ShoppingCartBean findCartByCommodityIdOrUserId(ShoppingCartQuery query);

	/** stores the row with a new id; one of the commodity where no number is given */
	void addShoppingCart(ShoppingCartBean shoppingCart);

	void deleteShoppingCart(String[] shoppingCartIds);

	/** a page of the user's cart, newest first, each row with its commodity */
	List<ShoppingCartBean> findShoppingCartList(ShoppingCartQuery query);

	/** these cart rows, each with its commodity, to make an order of */
	List<ShoppingCartBean> findCreateOrderList(String[] shoppingCartIds);
}
