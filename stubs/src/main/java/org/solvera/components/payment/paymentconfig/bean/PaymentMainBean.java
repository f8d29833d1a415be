// Stand-in for the Solvera platform library: a payment way that the back office configured.
package org.solvera.components.payment.paymentconfig.bean;

public class PaymentMainBean {

	private String paymentMainId;

	private String paymentName;

	/** the payment service's code, as ALIPAY or WECHAT */
	private String paymentCode;

	private Integer orderNum;

	public String getPaymentMainId() {
		return paymentMainId;
	}

	public void setPaymentMainId(String paymentMainId) {
		this.paymentMainId = paymentMainId;
	}

	public String getPaymentName() {
		return paymentName;
	}

	public void setPaymentName(String paymentName) {
		this.paymentName = paymentName;
	}

	public String getPaymentCode() {
		return paymentCode;
	}

	public void setPaymentCode(String paymentCode) {
		this.paymentCode = paymentCode;
	}

	public Integer getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(Integer orderNum) {
		this.orderNum = orderNum;
	}
}
