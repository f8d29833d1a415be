// Stand-in for the Solvera platform library: users' favourite commodities.
package org.solvera.components.commodity.favorite.service;

import java.util.List;

import org.solvera.components.commodity.favorite.bean.FavoriteBean;
import org.solvera.components.commodity.favorite.bean.FavoriteQuery;

public interface IFavoriteService {

	/** stores the favourite with a new id, in the favourites */
	void addFavorite(FavoriteBean favorite);

	void deleteFavorite(String[] favoriteIds);

	/** the favourites of these ids; none where no id is given */
	List<FavoriteBean> findFavoriteByIds(String[] favoriteIds);

	/** takes the commodity out of the user's favourites */
	void updateCancelFavorite(String commodityId, String userId);

	/** a favourite still in the favourites, of the query's commodity and user where set; null for none */
	FavoriteBean findFavoriteByCommodityIdOrUserId(FavoriteQuery query);

	/** a page of the user's favourites, newest first, each with its commodity */
	List<FavoriteBean> findFavoriteList(FavoriteQuery query);
}
