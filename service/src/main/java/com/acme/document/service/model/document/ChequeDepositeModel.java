/*
 * Groups cheque identifiers into a deposited list and a cancelled list, with one bank code applied
 * to the whole set.
 */
package com.acme.document.service.model.document;

import java.util.ArrayList;
import java.util.List;

public class ChequeDepositeModel {
	
	/**
	 * Both lists start empty rather than null. The getters hand back the live list, so adding to
	 * the returned list changes this object, and a setter can replace a list with any reference,
	 * including null.
	 */
	List<Long> deposittedCheques = new ArrayList<>();
	List<Long> cancelledCheques = new ArrayList<>();
	private int ourBankCode;
		
	public List<Long> getDeposittedCheques() {
		return deposittedCheques;
	}
	public void setDeposittedCheques(List<Long> deposittedCheques) {
		this.deposittedCheques = deposittedCheques;
	}
	public List<Long> getCancelledCheques() {
		return cancelledCheques;
	}
	public void setCancelledCheques(List<Long> cancelledCheques) {
		this.cancelledCheques = cancelledCheques;
	}
	public int getOurBankCode() {
		return ourBankCode;
	}
	public void setOurBankCode(int ourBankCode) {
		this.ourBankCode = ourBankCode;
	}
}
