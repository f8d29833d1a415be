// Stand-in for the Solvera platform library: users' orders of commodities.
package org.solvera.components.order.order.service;

import java.util.List;

import org.solvera.components.order.order.bean.OrderBean;
import org.solvera.components.order.order.bean.OrderQuery;

public interface IOrderService {

	/** stores the order with a new id, and its commodityList */
	void addOrder(OrderBean order);

	/** the order with its commodities, or null */
	OrderBean findOrderById(String orderId);

	/** a page of the orders, newest first, each with its commodities */
	List<OrderBean> findOrderList(OrderQuery query);

	/** the number of the user's orders that are not deleted */
	int findUserOrderCount(String userId);

	/** changes the state, deletion and invoice state that are set; answers the rows changed */
	int updateOrder(OrderBean order);
}
