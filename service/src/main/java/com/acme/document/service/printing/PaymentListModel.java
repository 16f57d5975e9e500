/*
 * Plain holder for a single payment text string, exposed through a getter and setter.
 */
package com.acme.document.service.printing;

public class PaymentListModel {

	private String paymentStr;

	public String getPaymentStr() {
		return paymentStr;
	}

	public void setPaymentStr(String paymentStr) {
		this.paymentStr = paymentStr;
	}

}
