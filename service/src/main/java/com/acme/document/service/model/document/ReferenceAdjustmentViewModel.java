/*
 * Carries one adjustment against a reference: the reference's own code, a double amount, a boolean
 * cancel flag and a byte request code. It has no constructors or logic beyond its accessors.
 */
package com.acme.document.service.model.document;

public class ReferenceAdjustmentViewModel {

	private long referenceOwnCode;
	private double amount;
	private boolean cancelflag;
	private byte request;

	public long getReferenceOwnCode() {
		return referenceOwnCode;
	}

	public void setReferenceOwnCode(long referenceOwnCode) {
		this.referenceOwnCode = referenceOwnCode;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public boolean isCancelflag() {
		return cancelflag;
	}

	public void setCancelflag(boolean cancelflag) {
		this.cancelflag = cancelflag;
	}

	public byte getRequest() {
		return request;
	}

	public void setRequest(byte request) {
		this.request = request;
	}

}
