package com.acme.document.service;

import com.acme.document.core.persistence.document.DocumentPaymentDetail;

import java.util.List;
import java.util.Map;

/**
 * The Interface AdjustInBillService.
 */
public interface AdjustInBillService {

	/**
	 * Update balanceof adjust in bill.
	 *
	 * @param requestData the request data
	 * @param listOfMessage the list of message
	 * @return true, if successful
	 */
	boolean updateBalanceofAdjustInBill(Map<String, Object> requestData, List<String> listOfMessage);

	/**
	 * Update customer balance for document editing only.
	 *
	 * @param olddocumentPaymentDetails the olddocument payment details
	 * @param newDocumentPaymentDetail the new document payment detail
	 */
	void updateCustomerBalance(List<DocumentPaymentDetail> olddocumentPaymentDetails,
			DocumentPaymentDetail newDocumentPaymentDetail);

	/**
	 * Revert balance effects only for document editing.
	 *
	 * @param olddocumentPaymentDetails the olddocument payment details
	 */
	void revertBalanceEffects(List<DocumentPaymentDetail> olddocumentPaymentDetails);
}
