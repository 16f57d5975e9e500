package com.acme.common.data.model;

/** How an installment document was paid (e.g. "By Cash"), one row per payment line. */
public class InstallmentPaymentDetails {

	private String paymentMode;
	private Long documentOwnCode;

	public String getPaymentMode() {
		return paymentMode;
	}

	public void setPaymentMode(String paymentMode) {
		this.paymentMode = paymentMode;
	}

	public Long getDocumentOwnCode() {
		return documentOwnCode;
	}

	public void setDocumentOwnCode(Long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}
}
