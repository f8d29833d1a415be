// Stand-in for the Solvera platform library: the configured payment ways.
package org.solvera.components.payment.paymentconfig.service;

import java.util.List;

import org.solvera.components.payment.paymentconfig.bean.PaymentMainBean;
import org.solvera.components.payment.paymentconfig.bean.PaymentMainQuery;

public interface IPaymentMainService {

	/** a page of the payment ways, in their order */
	List<PaymentMainBean> findPaymentMainList(PaymentMainQuery query);
}
