/*
 * Declares a lookup of transaction rows, returned as maps, for a person code and branch code.
 */
package com.acme.document.service;

import java.util.List;
import java.util.Map;

public interface PreviousTransactionForCustomerService {

	List<Map<String, Object>> getAllTransactionForSpecificCustomer(int personCode, int branchCode);

}
