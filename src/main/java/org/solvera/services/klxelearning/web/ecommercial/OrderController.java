/*
 * Handles a logged-in member's orders: create, read, soft-delete, list, view a saved commodity
 * snapshot, mark evaluated, and count. The user comes from the session attribute
 * "LOGIN_PLUGIN_SESSION_NAME", or from PortalUserHolder for the count. The single-order read,
 * delete and evaluate handlers first compare the order's userId with it. Creation prices each line
 * from stored commodity data and saves the commodity as a JSON attachment whose id the line keeps;
 * commoditySnapshot later reads that attachment back.
 */
package org.solvera.services.klxelearning.web.ecommercial;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.commodity.commodity.bean.CommodityBean;
import org.solvera.components.commodity.commodity.service.ICommodityService;
import org.solvera.components.commodity.shoppingcart.bean.ShoppingCartBean;
import org.solvera.components.commodity.shoppingcart.service.IShoppingCartService;
import org.solvera.components.gtattachment.bean.AttachmentBean;
import org.solvera.components.gtattachment.config.AttachmentBucketStorageConfig;
import org.solvera.components.gtattachment.service.IAttachmentService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.order.order.bean.OrderBean;
import org.solvera.components.order.order.bean.OrderCommodityBean;
import org.solvera.components.order.order.bean.OrderQuery;
import org.solvera.components.order.order.service.IOrderService;
import org.solvera.components.utils.JSONUtils;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * 会员订单
 */
@RequestMapping(value = "/user/order")
@Controller("org.solvera.services.klxelearning.web.ecommercial.OrderController")
public class OrderController{
    @Autowired
    @Qualifier("org.solvera.components.order.order.service.impl.OrderServiceImpl")
    private IOrderService orderService;
    @Autowired
    @Qualifier("org.solvera.components.commodity.commodity.service.impl.CommodityServiceImpl")
    private ICommodityService commodityService;
    @Autowired
    @Qualifier("org.solvera.components.commodity.shoppingcart.service.impl.ShoppingCartServiceImpl")
    private IShoppingCartService shoppingCartService;
    @Autowired
    @Qualifier("org.solvera.components.gtattachment.service.impl.DefaultAttachmentServiceImpl")
    private IAttachmentService attachmentService;
    /**
     * 功能描述：
     * 创建订单
     * 参数描述：OrderBean orderBean
     */
    @RequestMapping("/createOrder")
    public String createOrder(OrderBean orderBean,Model model,HttpServletRequest request) throws Exception {
        // 将json传过转化为对象
        if (orderBean.getCommodityListStr()!=null && !orderBean.getCommodityListStr().isEmpty()) {
            // A non-empty JSON string replaces the bound commodity list; otherwise the
            // commodityList bound from the request is used as is.
            orderBean.setCommodityList(JSONUtils.strToObjList(orderBean.getCommodityListStr(), OrderCommodityBean.class));
        }
        //订单价格获取 和商品保存
        BigDecimal orderTotalPrice=new BigDecimal(0);
        IAuthenticatedUser authUser = (IAuthenticatedUser)request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
        // Every cart row named by shoppingCartIds must belong to the session user before any line
        // is processed; one foreign row aborts with an exception.
        for (ShoppingCartBean cart : shoppingCartService.findCreateOrderList(orderBean.getShoppingCartIds())) {
            if (!cart.getBuyUserId().equals(authUser.getEntityID())) {
                throw new Exception("无权操作");
            }
        }
        for (OrderCommodityBean orderCommodity : orderBean.getCommodityList()) {
            // A quantity below 1 aborts the request, so zero or negative lines never reach the
            // price sum.
            if (orderCommodity.getCommodityNum() < 1) {
                throw new Exception("商品数量有误");
            }
            CommodityBean commodity = commodityService.findCommodityAttrById(orderCommodity.getCommodityId());
            // Name and price are overwritten from the stored commodity, so client-sent prices
            // never enter the total.
            orderCommodity.setCommodityName(commodity.getCommodityName());
            orderCommodity.setCommodityPrice(commodity.getCommodityPrice());
            AttachmentBean ab = new AttachmentBean();
            ab.setLast_updatetime(Calendar.getInstance().getTimeInMillis());
            ab.setUploaduserid(authUser.getEntityID());
            // The whole commodity is serialized to JSON and stored in the default bucket; the
            // snapshot id is read back from ab after the save.
            attachmentService.saveAttachmentJson(ab,JSONUtils.objToJson(commodity), AttachmentBucketStorageConfig.getDefaultBucket());
            orderCommodity.setCommoditySnapshot(ab.getAttachid());
            // The total is price times quantity summed over all lines; e.g. 19.90 × 3 plus 5.00 ×
            // 2 gives 59.70 + 10.00 = 69.70, kept exact by BigDecimal.
            orderTotalPrice=orderTotalPrice.add(orderCommodity.getCommodityPrice().multiply(
                    new BigDecimal(orderCommodity.getCommodityNum())));
        }
        orderBean.setOrderPrice(orderTotalPrice);
        //订单属性
        orderBean.setUserId(authUser.getEntityID());
        orderBean.setOrderState(1);//订单状态：未支付
        orderBean.setIsDelete(2);//是否删除：否
        orderBean.setCreateTime(new Date());//下单时间
        orderBean.setOrderType(1);//正常订单
        orderBean.setInvoiceState(2);//未开发票
        orderService.addOrder(orderBean);
        // Buy channel 2 removes the carts the order came from, only after addOrder has run, so an
        // exception from the insert leaves the carts in place.
        if (orderBean.getBuyChannel()==2){
            shoppingCartService.deleteShoppingCart(orderBean.getShoppingCartIds());
        }
        model.addAttribute("order",orderBean);
        return "";
    }
    /**
     * 功能描述：
     * 根据订单Id获取订单
     * 参数描述：String orderId
     */
    @RequestMapping("/findOrderById")
    public String findOrderById(String orderId ,Model model,HttpServletRequest request) throws Exception {
        IAuthenticatedUser authUser = (IAuthenticatedUser)request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
        OrderBean order = orderService.findOrderById(orderId);
        // A missing order and another user's order raise the same exception.
        if (order == null || !order.getUserId().equals(authUser.getEntityID())) {
            throw new Exception("无权操作");
        }
       for (OrderCommodityBean orderCommodity : order.getCommodityList()) {
           orderCommodity.setDefaultAttaId(commodityService.findCommodityById(orderCommodity.getCommodityId()).getDefaultAttaId());
       }
        model.addAttribute("order",order);
        return "";
    }
    /**
     * 功能描述：
     * 根据订单Id假删除订单
     * 参数描述：String orderId
     */
    @RequestMapping(value = "/deleteOrderById",method = RequestMethod.GET)
    public void deleteOrderById(String orderId,Model model,HttpServletRequest request) throws Exception {
        IAuthenticatedUser authUser = (IAuthenticatedUser)request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
        OrderBean old = orderService.findOrderById(orderId);
        // Here a missing or foreign order sets state to false and returns instead of throwing.
        if (old == null || !old.getUserId().equals(authUser.getEntityID())) {
            model.addAttribute("state",false);
            return;
        }
        OrderBean order=new OrderBean();
        order.setOrderId(orderId);
        // isDelete 1 marks the order deleted; findOrderList filters on 2, so the order leaves the
        // list while its row stays.
        order.setIsDelete(1);
        // state is true only when updateOrder reports at least one changed row.
        model.addAttribute("state",orderService.updateOrder(order)>0);
    }
    /**
     * 功能描述：
     * 查询我的订单列表
     * 参数描述：OrderQuery orderQuery
     */
    @RequestMapping(value = "/findOrderList",method = RequestMethod.GET)
    public String findOrderList(OrderQuery orderQuery,Model model,HttpServletRequest request) throws Exception {
        IAuthenticatedUser authUser = (IAuthenticatedUser)request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
        // User id and isDelete 2 override any client values, so the list holds only the user's own
        // non-deleted orders.
        orderQuery.setQueryUserId(authUser.getEntityID());
        orderQuery.setQueryIsDelete(2);
        model.addAttribute("orderList",orderService.findOrderList(orderQuery));
        return "";
    }
    /**
     * 功能描述：
     * 查看下单时保存的商品快照
     */
    @RequestMapping(value = "/commoditySnapshot")
    public void commoditySnapshot(String commoditySnapshot,Model model,HttpServletRequest request) throws Exception {
        // The JSON saved by createOrder is parsed back into a CommodityBean, and the default image
        // id is then taken from the current commodity record.
        CommodityBean commodity = JSONUtils.jsonToObj(attachmentService.readAttachmentToString(commoditySnapshot), CommodityBean.class);
        commodity.setDefaultAttaId(commodityService.findCommodityById(commodity.getCommodityId()).getDefaultAttaId());
        model.addAttribute("commodity",commodity);
    }
    /**
     * 功能描述：
     * 商品评价，讲订单状态修改为10
     */
    @RequestMapping(value = "/orderEvaluate")
    public void orderEvaluate(String orderId,Model model,HttpServletRequest request) throws Exception {
       IAuthenticatedUser authUser = (IAuthenticatedUser)request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
       OrderBean old = orderService.findOrderById(orderId);
       if (old == null || !old.getUserId().equals(authUser.getEntityID())) {
           model.addAttribute("flag",false);
           return;
       }
       OrderBean orderBean =new OrderBean();
       orderBean.setOrderId(orderId);
       // State 10 marks the order evaluated, behind the same ownership check as deletion; the
       // outcome goes to flag.
       orderBean.setOrderState(10);
       model.addAttribute("flag",orderService.updateOrder(orderBean)>0);
    }
    /**
     * 功能描述：
     * 查询用户的订单数量
     */
    @RequestMapping(value = "/orderCount")
    public void orderCount(Model model, HttpServletRequest request) throws Exception {
        model.addAttribute("count",orderService.findUserOrderCount(PortalUserHolder.getCurrentUser(request).getEntityID()));
    }
}
