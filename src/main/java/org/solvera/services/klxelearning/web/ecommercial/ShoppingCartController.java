/*
 * Maintains the logged-in user's shopping cart: adding a commodity, batch removal, listing, and
 * preparing the order confirmation with a total price. The buyer id always comes from the session
 * attribute "LOGIN_PLUGIN_SESSION_NAME". Removal and confirmation check that every cart row
 * fetched by id belongs to that user, the same check OrderController makes before creating an
 * order.
 */
package org.solvera.services.klxelearning.web.ecommercial;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.commodity.shoppingcart.bean.ShoppingCartBean;
import org.solvera.components.commodity.shoppingcart.bean.ShoppingCartQuery;
import org.solvera.components.commodity.shoppingcart.service.IShoppingCartService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * 购物车
 */
@RequestMapping(value = "/user/shoppingcart")
@Controller("org.solvera.services.klxelearning.web.ecommercial.ShoppingCartController")
public class ShoppingCartController {
    @Autowired
    @Qualifier("org.solvera.components.commodity.shoppingcart.service.impl.ShoppingCartServiceImpl")
    private IShoppingCartService shoppingCartService;

    /**
     * 功能描述：用户将商品移入购物车
     * 参数描述：ShoppingCartBean shoppingCart
     */
    @RequestMapping(value = "/addShoppingCart",method = RequestMethod.GET)
    public String addShoppingCart(ShoppingCartBean shoppingCart, Model model, HttpServletRequest request) throws Exception {
        IAuthenticatedUser authUser = (IAuthenticatedUser)request.getSession()
                .getAttribute("LOGIN_PLUGIN_SESSION_NAME");
        // A null quantity passes through; only a set value below 1 is rejected.
        if (shoppingCart.getCommodityNum() != null && shoppingCart.getCommodityNum() < 1) {
            throw new Exception("商品数量有误");
        }
        //设置购买用户
        shoppingCart.setBuyUserId(authUser.getEntityID());
        //设置加入时间
        shoppingCart.setAddTime(new Date());
        //根据商品id和用户id判断用户是否以该商品移入购物车
        ShoppingCartQuery shoppingCartQuery=new ShoppingCartQuery();
        shoppingCartQuery.setQueryBuyUserId(shoppingCart.getBuyUserId());
        shoppingCartQuery.setQueryCommodityId(shoppingCart.getCommodityId());
        // Looks up an existing row for this user and commodity. If one exists, the request does
        // nothing, so adding the same commodity again neither creates a second row nor changes the
        // stored quantity.
        ShoppingCartBean cartBean = shoppingCartService.findCartByCommodityIdOrUserId(shoppingCartQuery);
        //没有添加到购物车
        if (cartBean == null){
            shoppingCartService.addShoppingCart(shoppingCart);
        }
        return "";
    }
    /**
     * 功能描述：从购物车中批量删除商品
     * 参数描述：shoppingCartIds 购物车id
     */
    @RequestMapping(value = "/deleteShoppingCart",method = RequestMethod.GET)
    public void deleteShoppingCart(String[] shoppingCartIds,Model model,HttpServletRequest request) throws Exception {
        IAuthenticatedUser authUser = (IAuthenticatedUser)request.getSession()
                .getAttribute("LOGIN_PLUGIN_SESSION_NAME");
        // One row owned by someone else aborts the whole batch before deleteShoppingCart runs.
        for (ShoppingCartBean bean : shoppingCartService.findCreateOrderList(shoppingCartIds)) {
            if (!bean.getBuyUserId().equals(authUser.getEntityID())) {
                throw new Exception("无权操作");
            }
        }
        shoppingCartService.deleteShoppingCart(shoppingCartIds);
    }

    /**
     * 功能描述：
     * 返回当前用户的所有购物车的商品
     * 参数描述：ShoppingCartQuery shoppingCartQuery
     */
    @RequestMapping(value = "/findShoppingCartList",method = RequestMethod.GET)
    public void findShoppingCartList(ShoppingCartQuery shoppingCartQuery,Model model,HttpServletRequest request) throws Exception {
        IAuthenticatedUser authUser = (IAuthenticatedUser)request.getSession()
                .getAttribute("LOGIN_PLUGIN_SESSION_NAME");
        // The buyer id on the query is overwritten with the session user's id, so only that user's
        // rows are requested.
        shoppingCartQuery.setQueryBuyUserId(authUser.getEntityID());
        List<ShoppingCartBean> cartList = shoppingCartService.findShoppingCartList(shoppingCartQuery);
        model.addAttribute("cartList",cartList);
    }
    /**
     * 功能描述：
     * 跳转到确认订单列表页
     * 参数描述：shoppingCartIds
     */
    @RequestMapping(value = "/toOrderList",method = RequestMethod.GET)
    public String toOrderList(String[] shoppingCartIds,Model model,HttpServletRequest request) throws Exception {
        IAuthenticatedUser authUser = (IAuthenticatedUser)request.getSession()
                .getAttribute("LOGIN_PLUGIN_SESSION_NAME");
        List<ShoppingCartBean> findCreateOrderList = shoppingCartService.findCreateOrderList(shoppingCartIds);
        //总价格
        BigDecimal totalPrice=new BigDecimal(0);
        for (ShoppingCartBean bean : findCreateOrderList) {
            if (!bean.getBuyUserId().equals(authUser.getEntityID())) {
                throw new Exception("无权操作");
            }
            // The total is price times quantity summed over the fetched rows; e.g. 10.00 × 2 plus
            // 3.50 × 1 gives 23.50.
            totalPrice=totalPrice.add(bean.getCommodity().getCommodityPrice().
                    multiply(new BigDecimal(bean.getCommodityNum())));
        }
        // The list in the model comes from a second findCreateOrderList call with the same ids,
        // while totalPrice was summed from the first call.
        model.addAttribute("orderList",shoppingCartService.findCreateOrderList(shoppingCartIds));
        model.addAttribute("totalPrice",totalPrice);
        return "";
    }

}
