// Stand-in for the Solvera platform library: table com_commodity.
package org.solvera.components.commodity.dao;

import java.util.List;

import org.apache.ibatis.annotations.Select;
import org.solvera.components.commodity.commodity.bean.CommodityBean;
import org.solvera.components.commodity.commodity.bean.CommodityQuery;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface ICommodityDao {

	@Select("<script>SELECT * FROM com_commodity <where><if test='commodityIds != null'>commodity_id IN"
			+ "<foreach collection='commodityIds' item='id' open='(' separator=',' close=')'>#{id}</foreach></if>"
			+ "</where> ORDER BY commodity_id</script>")
	List<CommodityBean> findCommodityByPage(CommodityQuery query);
}
