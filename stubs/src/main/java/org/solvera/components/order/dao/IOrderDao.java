// Stand-in for the Solvera platform library: tables ord_order and ord_order_commodity.
package org.solvera.components.order.dao;

import java.util.List;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Many;
import org.apache.ibatis.annotations.Result;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Results;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;
import org.solvera.components.order.order.bean.OrderBean;
import org.solvera.components.order.order.bean.OrderCommodityBean;
import org.solvera.components.order.order.bean.OrderQuery;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface IOrderDao {

	@Insert("INSERT INTO ord_order (order_id, user_id, order_price, order_state, is_delete, create_time, order_type, invoice_state,"
			+ " buy_channel) VALUES (#{orderId}, #{userId}, #{orderPrice}, #{orderState}, #{isDelete}, #{createTime}, #{orderType},"
			+ " #{invoiceState}, #{buyChannel})")
	void addOrder(OrderBean order);

	@Insert("INSERT INTO ord_order_commodity (order_commodity_id, order_id, commodity_id, commodity_name, commodity_price,"
			+ " commodity_num, commodity_snapshot) VALUES (#{orderCommodityId}, #{orderId}, #{commodityId}, #{commodityName},"
			+ " #{commodityPrice}, #{commodityNum}, #{commoditySnapshot})")
	void addOrderCommodity(OrderCommodityBean commodity);

	@Select("SELECT * FROM ord_order WHERE order_id = #{orderId}")
	@Results(id = "order", value = { @Result(property = "orderId", column = "order_id", id = true),
			@Result(property = "commodityList", column = "order_id", many = @Many(select = "findOrderCommodityList")) })
	OrderBean findOrderById(String orderId);

	@Select("SELECT * FROM ord_order_commodity WHERE order_id = #{orderId} ORDER BY commodity_id")
	List<OrderCommodityBean> findOrderCommodityList(String orderId);

	@Select("<script>SELECT * FROM ord_order <where><if test='queryUserId != null'>user_id = #{queryUserId}</if>"
			+ "<if test='queryIsDelete != null'> AND is_delete = #{queryIsDelete}</if></where> ORDER BY create_time DESC, order_id</script>")
	@ResultMap("order")
	List<OrderBean> findOrderByPage(OrderQuery query);

	@Select("SELECT COUNT(*) FROM ord_order WHERE user_id = #{userId} AND is_delete <> 1")
	int countUserOrder(String userId);

	@Update("<script>UPDATE ord_order <set><if test='orderState != null'>order_state = #{orderState},</if>"
			+ "<if test='isDelete != null'>is_delete = #{isDelete},</if><if test='invoiceState != null'>invoice_state = #{invoiceState},</if>"
			+ "</set> WHERE order_id = #{orderId}</script>")
	int updateOrder(OrderBean order);
}
