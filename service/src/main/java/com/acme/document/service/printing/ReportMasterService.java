/*
 * Declares a lookup of a customer's master fields by customer code.
 */
package com.acme.document.service.printing;

import java.util.Map;

public interface ReportMasterService {

	public Map<String, String> fillCustomerMasterData(int customerCode);
}
