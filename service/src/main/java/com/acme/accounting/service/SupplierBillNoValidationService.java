package com.acme.accounting.service;

/**
 * Checks that a supplier's bill number is used once.
 */
public interface SupplierBillNoValidationService {

	/** Whether another live document of the document master already posts the supplier's bill number. */
	boolean getSupplierDetails(String supplierBillNo, String supplierName, long documentOwnCode, int documentMasterCode);
}
