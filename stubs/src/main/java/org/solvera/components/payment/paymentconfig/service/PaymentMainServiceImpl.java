// Stand-in for the Solvera platform library: the configured payment ways, in table pay_payment_main. The payment services
// themselves are outside services that are not to be had: nothing here takes a payment, so orders stay unpaid.
package org.solvera.components.payment.paymentconfig.service;

import java.util.List;

import org.solvera.components.payment.dao.IPaymentMainDao;
import org.solvera.components.payment.paymentconfig.bean.PaymentMainBean;
import org.solvera.components.payment.paymentconfig.bean.PaymentMainQuery;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.payment.paymentconfig.service.PaymentMainServiceImpl")
public class PaymentMainServiceImpl implements IPaymentMainService {

	@Autowired
	private IPaymentMainDao paymentMainDao;

	@Override
	public List<PaymentMainBean> findPaymentMainList(PaymentMainQuery query) {
		return paymentMainDao.findPaymentMainByPage(query);
	}
}
