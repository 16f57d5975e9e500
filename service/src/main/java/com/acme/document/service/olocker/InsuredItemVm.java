/*
 * Pairs a document owner code with the insurance details of its items; it is a plain bean, and its
 * item list stays null until set.
 */
package com.acme.document.service.olocker;

import java.util.List;

public class InsuredItemVm {

	private long docOwnCode;
	private List<InsuranceDetailsVm> items;

	public long getDocOwnCode() {
		return docOwnCode;
	}

	public void setDocOwnCode(long docOwnCode) {
		this.docOwnCode = docOwnCode;
	}

	public List<InsuranceDetailsVm> getItems() {
		return items;
	}

	public void setItems(List<InsuranceDetailsVm> items) {
		this.items = items;
	}

}
