/*
 * Declares one report method that turns a request map into a list of row maps.
 */
package com.acme.document.service.report;

import java.util.List;
import java.util.Map;

public interface BranchwiseSchemewiseCommissionService {

	List<Map<String, Object>> getdailyCreditCardPaymentReportResult(
			Map<String, Object> requestData);
}
