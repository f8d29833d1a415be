/*
 * Lists payment configurations: the single handler passes the bound query to the payment main
 * service and stores the returned list back on that same query object.
 */
package org.solvera.services.klxelearning.web.ecommercial;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.payment.paymentconfig.bean.PaymentMainQuery;
import org.solvera.components.payment.paymentconfig.service.IPaymentMainService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * 功能描述：支付信息配置对外接口
 */
@RequestMapping(value = "/user/pay")
@Controller("org.solvera.services.klxelearning.web.ecommercial.PayController")
public class PayController {
    @Autowired
    @Qualifier("org.solvera.components.payment.paymentconfig.service.PaymentMainServiceImpl")
    private IPaymentMainService paymentMainService;

    /**
     * 功能描述： 支付信息配置列表
     */
    @RequestMapping(value = "/findPaymentMainList",method = RequestMethod.GET)
    public String findList(PaymentMainQuery query, HttpServletRequest request,Model model) throws Exception {
        // Results travel on the query object; Spring MVC exposes a bound command object like this
        // to the view as a model attribute.
        query.setResultList(paymentMainService.findPaymentMainList(query));
        return "";
    }
}
