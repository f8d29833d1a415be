// Stand-in for the Solvera platform library: table com_commodity, with the commodities' attribute values
// (com_commodity_attr), labels (com_commodity_label) and what they grant (com_commodity_res).
package org.solvera.components.commodity.dao;

import java.util.List;

import org.apache.ibatis.annotations.Many;
import org.apache.ibatis.annotations.Result;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Results;
import org.apache.ibatis.annotations.Select;
import org.solvera.components.commodity.CommodityConstants;
import org.solvera.components.commodity.commodity.bean.ComAttrBean;
import org.solvera.components.commodity.commodity.bean.ComResRelBean;
import org.solvera.components.commodity.commodity.bean.CommodityBean;
import org.solvera.components.commodity.commodity.bean.CommodityQuery;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface ICommodityDao {

	String ORDER = " ORDER BY create_time DESC, commodity_id";

	@Select("<script>SELECT * FROM com_commodity <where><if test='commodityIds != null'>commodity_id IN"
			+ "<foreach collection='commodityIds' item='id' open='(' separator=',' close=')'>#{id}</foreach></if>"
			+ "<if test='queryCommodityState != null'> AND commodity_state = #{queryCommodityState}</if>"
			+ "<if test='queryClassifyIds != null'> AND classify_id IN"
			+ "<foreach collection='queryClassifyIds' item='id' open='(' separator=',' close=')'>#{id}</foreach></if>"
			+ "<if test='queryCommodityAttr != null and queryCommodityAttr.size() > 0 and queryCommodityAttrStrCount != null'>"
			+ " AND commodity_id IN (SELECT commodity_id FROM com_commodity_attr WHERE"
			+ "<foreach collection='queryCommodityAttr' item='a' separator=' OR '>(attr_id = #{a.attrId} AND attr_value = #{a.attrValue})</foreach>"
			+ " GROUP BY commodity_id HAVING COUNT(*) = #{queryCommodityAttrStrCount})</if>"
			+ "</where>" + ORDER + "</script>")
	@ResultMap("commodity")
	List<CommodityBean> findCommodityByPage(CommodityQuery query);

	@Select("SELECT * FROM com_commodity WHERE commodity_id = #{commodityId}")
	@Results(id = "commodity", value = { @Result(property = "commodityId", column = "commodity_id", id = true),
			@Result(property = "comClassifyBean.classifyId", column = "classify_id") })
	CommodityBean findCommodityById(String commodityId);

	@Select("SELECT * FROM com_commodity WHERE commodity_id = #{commodityId}")
	@Results({ @Result(property = "commodityId", column = "commodity_id", id = true),
			@Result(property = "comClassifyBean.classifyId", column = "classify_id"),
			@Result(property = "attrList", column = "commodity_id", many = @Many(select = "findCommodityAttrList")) })
	CommodityBean findCommodityAttrById(String commodityId);

	@Select("SELECT ca.*, ta.attr_name FROM com_commodity_attr ca LEFT JOIN com_type_attr ta ON ta.attr_id = ca.attr_id"
			+ " WHERE ca.commodity_id = #{commodityId} ORDER BY ta.order_num, ca.attr_id")
	List<ComAttrBean> findCommodityAttrList(String commodityId);

	@Select("SELECT * FROM com_commodity_res WHERE commodity_id = #{commodityId} ORDER BY res_type, res_id")
	List<ComResRelBean> findComResRelList(String commodityId);

	@Select("SELECT * FROM com_commodity WHERE commodity_state = " + CommodityConstants.COMMODIFY_STATE_UP_AWAY
			+ " AND commodity_id IN (SELECT cl.commodity_id FROM com_commodity_label cl JOIN gt_label l ON l.label_id = cl.label_id"
			+ " WHERE l.label_code = #{labelCode})" + ORDER)
	@ResultMap("commodity")
	List<CommodityBean> findCommodityListByLabelCode(String labelCode);
}
