// Stand-in for the Solvera platform library: users' orders, in tables ord_order and ord_order_commodity.
// No payment completes here: an order stays unpaid.
package org.solvera.components.order.order.service.impl;

import java.util.List;
import java.util.UUID;

import org.solvera.components.order.dao.IOrderDao;
import org.solvera.components.order.order.bean.OrderBean;
import org.solvera.components.order.order.bean.OrderCommodityBean;
import org.solvera.components.order.order.bean.OrderQuery;
import org.solvera.components.order.order.service.IOrderService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("org.solvera.components.order.order.service.impl.OrderServiceImpl")
public class OrderServiceImpl implements IOrderService {

	@Autowired
	private IOrderDao orderDao;

	@Override
	@Transactional
	public void addOrder(OrderBean order) {
		order.setOrderId(UUID.randomUUID().toString().replace("-", ""));
		orderDao.addOrder(order);
		for (OrderCommodityBean commodity : order.getCommodityList()) {
			commodity.setOrderCommodityId(UUID.randomUUID().toString().replace("-", ""));
			commodity.setOrderId(order.getOrderId());
			orderDao.addOrderCommodity(commodity);
		}
	}

	@Override
	public OrderBean findOrderById(String orderId) {
		return orderDao.findOrderById(orderId);
	}

	@Override
	public List<OrderBean> findOrderList(OrderQuery query) {
		return orderDao.findOrderByPage(query);
	}

	@Override
	public int findUserOrderCount(String userId) {
		return orderDao.countUserOrder(userId);
	}

	@Override
	public int updateOrder(OrderBean order) {
		return orderDao.updateOrder(order);
	}
}
