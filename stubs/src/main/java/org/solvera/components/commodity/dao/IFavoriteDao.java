// Stand-in for the Solvera platform library: table com_favorite.
package org.solvera.components.commodity.dao;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.One;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Result;
import org.apache.ibatis.annotations.Results;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;
import org.solvera.components.commodity.favorite.bean.FavoriteBean;
import org.solvera.components.commodity.favorite.bean.FavoriteQuery;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface IFavoriteDao {

	/** favourites still in the favourites, of the query's commodity and user where set */
	String WHERE = " WHERE favorite_state = 1<if test='queryCommodityId != null'> AND commodity_id = #{queryCommodityId}</if>"
			+ "<if test='queryFavoriteUserId != null'> AND favorite_user_id = #{queryFavoriteUserId}</if>"
			+ " ORDER BY favorite_time DESC, favorite_id";

	@Insert("INSERT INTO com_favorite (favorite_id, commodity_id, favorite_user_id, favorite_time, favorite_state)"
			+ " VALUES (#{favoriteId}, #{commodityId}, #{favoriteUserId}, #{favoriteTime}, #{favoriteState})")
	void addFavorite(FavoriteBean favorite);

	@Delete("<script>DELETE FROM com_favorite WHERE favorite_id IN "
			+ "<foreach collection='array' item='id' open='(' separator=',' close=')'>#{id}</foreach></script>")
	void deleteFavorite(String[] favoriteIds);

	@Select("<script>SELECT * FROM com_favorite WHERE favorite_id IN "
			+ "<foreach collection='array' item='id' open='(' separator=',' close=')'>#{id}</foreach></script>")
	List<FavoriteBean> findFavoriteByIds(String[] favoriteIds);

	@Update("UPDATE com_favorite SET favorite_state = 2 WHERE commodity_id = #{commodityId} AND favorite_user_id = #{userId}")
	void updateCancelFavorite(@Param("commodityId") String commodityId, @Param("userId") String userId);

	@Select("<script>SELECT * FROM com_favorite" + WHERE + " LIMIT 1</script>")
	FavoriteBean findFavorite(FavoriteQuery query);

	@Select("<script>SELECT * FROM com_favorite" + WHERE + "</script>")
	@Results({ @Result(property = "commodityId", column = "commodity_id"), @Result(property = "commodity", column = "commodity_id",
			one = @One(select = "org.solvera.components.commodity.dao.ICommodityDao.findCommodityById")) })
	List<FavoriteBean> findFavoriteByPage(FavoriteQuery query);
}
