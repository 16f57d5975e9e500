package com.acme.common.service.model;

/**
 * Input of a supplier quotation calculation.
 */
public class CalculateQuotationInputViewModel {

	private int supplierCode;

	public int getSupplierCode() {
		return supplierCode;
	}

	public void setSupplierCode(int supplierCode) {
		this.supplierCode = supplierCode;
	}
}
