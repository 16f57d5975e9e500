/*
 * Declares three report operations: a card type list, plus two reports built from a map of request
 * parameters.
 */
package com.acme.document.service.report;

import java.util.List;
import java.util.Map;

public interface DailyCreditcardPaymentSerice {

	public List<Map<String, Object>> getCardTypeList();

	List<Map<String, Object>> getdailyCreditCardPaymentReportResult(
			Map<String, Object> requestData);

	List<Map<String, Object>> getCustomerKycPendingReportResult(
			Map<String, Object> requestData);
}
