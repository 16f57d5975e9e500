package com.acme.document.service.printing;

import java.math.BigDecimal;

/**
 * One payment line of a printed document: how it was paid and the amount.
 */
public class PaymentDetails {

	private String paymentMethod;
	private BigDecimal paymentAmount;

	public String getPaymentMethod() {
		return paymentMethod;
	}

	public void setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	public BigDecimal getPaymentAmount() {
		return paymentAmount;
	}

	public void setPaymentAmount(BigDecimal paymentAmount) {
		this.paymentAmount = paymentAmount;
	}
}
