// Stand-in for the Solvera platform library: table pay_payment_main.
package org.solvera.components.payment.dao;

import java.util.List;

import org.apache.ibatis.annotations.Select;
import org.solvera.components.payment.paymentconfig.bean.PaymentMainBean;
import org.solvera.components.payment.paymentconfig.bean.PaymentMainQuery;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface IPaymentMainDao {

	@Select("SELECT * FROM pay_payment_main ORDER BY order_num, payment_main_id")
	List<PaymentMainBean> findPaymentMainByPage(PaymentMainQuery query);
}
