// Stand-in for the Solvera platform library: tables ad_position and ad_advert.
package org.solvera.components.ad.dao;

import java.util.List;

import org.apache.ibatis.annotations.Select;
import org.solvera.components.ad.advert.bean.AdvertBean;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface IAdDao {

	@Select("SELECT a.* FROM ad_advert a JOIN ad_position p ON p.position_id = a.position_id"
			+ " WHERE p.position_code = #{positionCode} AND a.publish_state = 1 ORDER BY a.order_num, a.ad_id")
	List<AdvertBean> findPositionAdvertList(String positionCode);
}
