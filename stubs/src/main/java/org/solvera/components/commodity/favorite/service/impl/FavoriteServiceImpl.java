// Stand-in for the Solvera platform library: users' favourite commodities, in table com_favorite.
package org.solvera.components.commodity.favorite.service.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.solvera.components.commodity.dao.IFavoriteDao;
import org.solvera.components.commodity.favorite.bean.FavoriteBean;
import org.solvera.components.commodity.favorite.bean.FavoriteQuery;
import org.solvera.components.commodity.favorite.service.IFavoriteService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.commodity.favorite.service.impl.FavoriteServiceImpl")
public class FavoriteServiceImpl implements IFavoriteService {

	@Autowired
	private IFavoriteDao favoriteDao;

	@Override
	public void addFavorite(FavoriteBean favorite) {
		favorite.setFavoriteId(UUID.randomUUID().toString().replace("-", ""));
		favorite.setFavoriteState(1);
		favoriteDao.addFavorite(favorite);
	}

	@Override
	public void deleteFavorite(String[] favoriteIds) {
		if (favoriteIds != null && favoriteIds.length > 0) {
			favoriteDao.deleteFavorite(favoriteIds);
		}
	}

	@Override
	public List<FavoriteBean> findFavoriteByIds(String[] favoriteIds) {
		if (favoriteIds == null || favoriteIds.length == 0) {
			return new ArrayList<FavoriteBean>();
		}
		return favoriteDao.findFavoriteByIds(favoriteIds);
	}

	@Override
	public void updateCancelFavorite(String commodityId, String userId) {
		favoriteDao.updateCancelFavorite(commodityId, userId);
	}

	@Override
	public FavoriteBean findFavoriteByCommodityIdOrUserId(FavoriteQuery query) {
		return favoriteDao.findFavorite(query);
	}

	@Override
	public List<FavoriteBean> findFavoriteList(FavoriteQuery query) {
		return favoriteDao.findFavoriteByPage(query);
	}
}
