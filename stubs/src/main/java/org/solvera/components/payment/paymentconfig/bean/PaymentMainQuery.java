// Stand-in for the Solvera platform library: what payment ways to find (all of them, a page at a time).
package org.solvera.components.payment.paymentconfig.bean;

import org.solvera.core.service.Query;

public class PaymentMainQuery extends Query<PaymentMainBean> {
}
