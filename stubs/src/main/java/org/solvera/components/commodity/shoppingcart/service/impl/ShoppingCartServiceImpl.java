// Stand-in for the Solvera platform library: users' shopping carts, in table com_shopping_cart.
package org.solvera.components.commodity.shoppingcart.service.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.solvera.components.commodity.dao.IShoppingCartDao;
import org.solvera.components.commodity.shoppingcart.bean.ShoppingCartBean;
import org.solvera.components.commodity.shoppingcart.bean.ShoppingCartQuery;
import org.solvera.components.commodity.shoppingcart.service.IShoppingCartService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.commodity.shoppingcart.service.impl.ShoppingCartServiceImpl")
public class ShoppingCartServiceImpl implements IShoppingCartService {

	@Autowired
	private IShoppingCartDao shoppingCartDao;

	@Override
	public ShoppingCartBean findCartByCommodityIdOrUserId(ShoppingCartQuery query) {
		return shoppingCartDao.findCart(query);
	}

	@Override
	public void addShoppingCart(ShoppingCartBean shoppingCart) {
		shoppingCart.setShoppingCartId(UUID.randomUUID().toString().replace("-", ""));
		if (shoppingCart.getCommodityNum() == null) {
			shoppingCart.setCommodityNum(1);
		}
		shoppingCartDao.addShoppingCart(shoppingCart);
	}

	@Override
	public void deleteShoppingCart(String[] shoppingCartIds) {
		if (shoppingCartIds != null && shoppingCartIds.length > 0) {
			shoppingCartDao.deleteShoppingCart(shoppingCartIds);
		}
	}

	@Override
	public List<ShoppingCartBean> findShoppingCartList(ShoppingCartQuery query) {
		return shoppingCartDao.findShoppingCartByPage(query);
	}

	@Override
	public List<ShoppingCartBean> findCreateOrderList(String[] shoppingCartIds) {
		if (shoppingCartIds == null || shoppingCartIds.length == 0) {
			return new ArrayList<ShoppingCartBean>();
		}
		return shoppingCartDao.findShoppingCartByIds(shoppingCartIds);
	}
}
