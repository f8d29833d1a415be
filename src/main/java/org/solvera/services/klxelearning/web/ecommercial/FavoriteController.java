/*
 * Manages a logged-in user's favorite commodities: add, batch delete, cancel by commodity, check
 * whether one is favorited, and list them. Every handler reads the authenticated user from the
 * session attribute "LOGIN_PLUGIN_SESSION_NAME". It then writes that user's id into the bean or
 * query, compares it with stored owners, or passes it to the service, so a client-sent user id is
 * never used. The listing enriches each favorite's commodity with its evaluation count.
 */
package org.solvera.services.klxelearning.web.ecommercial;

import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.commodity.commodity.service.ICommodityService;
import org.solvera.components.commodity.favorite.bean.FavoriteBean;
import org.solvera.components.commodity.favorite.bean.FavoriteQuery;
import org.solvera.components.commodity.favorite.service.IFavoriteService;
import org.solvera.components.evaluates.evaluate.bean.EvaluateQuery;
import org.solvera.components.evaluates.evaluate.service.IEvaluateService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.utils.PropertyUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * 收藏夹
 */
@RequestMapping(value = "/user/favorite")
@Controller("org.solvera.services.klxelearning.web.ecommercial.FavoriteController")
public class FavoriteController {
    @Autowired
    @Qualifier("org.solvera.components.commodity.favorite.service.impl.FavoriteServiceImpl")
    private IFavoriteService favoriteService ;
    @Autowired
    @Qualifier("org.solvera.components.commodity.commodity.service.impl.CommodityServiceImpl")
    private ICommodityService commodityService;
    @Autowired
    @Qualifier("org.solvera.components.evaluates.evaluate.service.impl.EvaluateServiceImpl")
    private IEvaluateService evaluateService;
    /**
     * 功能描述：用户添加商品到收藏夹
     * 参数描述：FavoriteBean favorite 用户收藏夹
     */
    @RequestMapping(value = "/addFavorite",method = RequestMethod.GET)
    public String addFavorite(FavoriteBean favorite,Model model,HttpServletRequest request) throws Exception {
        // The session holds the authenticated user object under this key; its entity id becomes
        // the owner of the new favorite.
        IAuthenticatedUser authUser = (IAuthenticatedUser)request.getSession()
                .getAttribute("LOGIN_PLUGIN_SESSION_NAME");
        //设置收藏用户
        favorite.setFavoriteUserId(authUser.getEntityID());
        //设置收藏时间
        favorite.setFavoriteTime(new Date());
        favoriteService.addFavorite(favorite);
        return "";
    }
    /**
     * 功能描述：批量删除收藏夹
     * 参数描述：String[] favoriteIds 需要删除的收藏夹id
     */
    @RequestMapping(value = "/deleteFavorite",method = RequestMethod.GET)
    public String deleteFavorite(String[] favoriteIds,Model model,HttpServletRequest request) throws Exception {
        IAuthenticatedUser authUser = (IAuthenticatedUser)request.getSession()
                .getAttribute("LOGIN_PLUGIN_SESSION_NAME");
        // All favorites matched by the ids are checked before anything is deleted. One favorite
        // owned by another user makes the whole batch fail with an exception, and none of the ids
        // are deleted.
        for (FavoriteBean bean : favoriteService.findFavoriteByIds(favoriteIds)) {
            if (!bean.getFavoriteUserId().equals(authUser.getEntityID())) {
                throw new Exception("无权操作");
            }
        }
        favoriteService.deleteFavorite(favoriteIds);
        return "";
    }
    /**
     * 功能描述：
     * 取消当前用户收藏某个商品
     * 参数描述：String commodityId 商品id
     */
    @RequestMapping(value = "/cancelFavorite",method = RequestMethod.GET)
    public String cancelFavorite(String commodityId,Model model,HttpServletRequest request) throws Exception {
        IAuthenticatedUser authUser = (IAuthenticatedUser)request.getSession()
                .getAttribute("LOGIN_PLUGIN_SESSION_NAME");
        // The service receives the commodity id together with the session user's id, rather than a
        // favorite id.
        favoriteService.updateCancelFavorite(commodityId,authUser.getEntityID());
        return "";
    }
    /**
     * 功能描述：查询当前用户是否已收藏某商品
     * 参数描述：FavoriteQuery favoriteQuery 收藏表查询
     */
    @RequestMapping(value = "/findFavoriteByCommodityIdOrUserId",method = RequestMethod.GET)
    public String findFavoriteByCommodityIdOrUserId(FavoriteQuery favoriteQuery,Model model,HttpServletRequest request) throws Exception {
        IAuthenticatedUser authUser = (IAuthenticatedUser)request.getSession()
                .getAttribute("LOGIN_PLUGIN_SESSION_NAME");
        favoriteQuery.setQueryFavoriteUserId(authUser.getEntityID());
        FavoriteBean bean = favoriteService.findFavoriteByCommodityIdOrUserId(favoriteQuery);
        // The answer is a boolean: true when the service finds a favorite for this commodity and
        // user, otherwise false.
        boolean isFavorite = PropertyUtil.objectNotEmpty(bean);
        model.addAttribute("isFavorite",isFavorite);
        return "";
    }
    /**
     * 功能描述：用户收藏夹列表
     * 参数描述：favoriteQuery 收藏表查询
     */
    @RequestMapping(value = "/findFavoriteList",method = RequestMethod.GET)
    public String findFavoriteList(FavoriteQuery favoriteQuery,Model model,HttpServletRequest request) throws Exception {
        IAuthenticatedUser authUser = (IAuthenticatedUser)request.getSession()
                .getAttribute("LOGIN_PLUGIN_SESSION_NAME");
        favoriteQuery.setQueryFavoriteUserId(authUser.getEntityID());
        List<FavoriteBean> favoriteList = favoriteService.findFavoriteList(favoriteQuery);
        // One count query runs per favorite, counting evaluations with code "commodity" whose org
        // id is the favorite's commodity id. The count is set on the nested commodity bean.
        for (FavoriteBean bean : favoriteList) {
            EvaluateQuery query=new EvaluateQuery();
            query.setQueryEvaluateCode("commodity");
            query.setQueryEvaluateOrgId(bean.getCommodityId());
            bean.getCommodity().setEvaluateCount(evaluateService.findEvaluateCount(query));
        }
        model.addAttribute("favoriteList",favoriteList);
        return "";
    }
}
