// Stand-in for the Solvera platform library: table com_shopping_cart.
package org.solvera.components.commodity.dao;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.One;
import org.apache.ibatis.annotations.Result;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Results;
import org.apache.ibatis.annotations.Select;
import org.solvera.components.commodity.shoppingcart.bean.ShoppingCartBean;
import org.solvera.components.commodity.shoppingcart.bean.ShoppingCartQuery;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface IShoppingCartDao {

	/** cart rows of the query's commodity and user where set */
	String WHERE = "<where><if test='queryCommodityId != null'>commodity_id = #{queryCommodityId}</if>"
			+ "<if test='queryBuyUserId != null'> AND buy_user_id = #{queryBuyUserId}</if></where>"
			+ " ORDER BY add_time DESC, shopping_cart_id";

	@Insert("INSERT INTO com_shopping_cart (shopping_cart_id, commodity_id, buy_user_id, commodity_num, add_time)"
			+ " VALUES (#{shoppingCartId}, #{commodityId}, #{buyUserId}, #{commodityNum}, #{addTime})")
	void addShoppingCart(ShoppingCartBean shoppingCart);

	@Delete("<script>DELETE FROM com_shopping_cart WHERE shopping_cart_id IN "
			+ "<foreach collection='array' item='id' open='(' separator=',' close=')'>#{id}</foreach></script>")
	void deleteShoppingCart(String[] shoppingCartIds);

	@Select("<script>SELECT * FROM com_shopping_cart" + WHERE + " LIMIT 1</script>")
	ShoppingCartBean findCart(ShoppingCartQuery query);

	@Select("<script>SELECT * FROM com_shopping_cart" + WHERE + "</script>")
	@Results(id = "cart", value = { @Result(property = "commodityId", column = "commodity_id"), @Result(property = "commodity",
			column = "commodity_id", one = @One(select = "org.solvera.components.commodity.dao.ICommodityDao.findCommodityById")) })
	List<ShoppingCartBean> findShoppingCartByPage(ShoppingCartQuery query);

	@Select("<script>SELECT * FROM com_shopping_cart WHERE shopping_cart_id IN "
			+ "<foreach collection='array' item='id' open='(' separator=',' close=')'>#{id}</foreach>"
			+ " ORDER BY add_time DESC, shopping_cart_id</script>")
	@ResultMap("cart")
	List<ShoppingCartBean> findShoppingCartByIds(String[] shoppingCartIds);
}
