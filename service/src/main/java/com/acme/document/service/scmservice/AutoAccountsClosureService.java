/*
 * Contract for automatic account closure, covering two steps. One call looks up closure results
 * for the orders whose days match. The other builds return documents for the chosen result ids.
 */
package com.acme.document.service.scmservice;

import com.acme.common.data.model.AutoClosureResultVm;

import java.util.List;

public interface AutoAccountsClosureService {
	List<AutoClosureResultVm> getOrdersThatHaveMatchingDays(List<String> orders);
	List<AutoClosureResultVm> generateReturnDocumentsForSelectedRecords(List<Long> selectedResultIds, List<String> autoReturnedOrders);
}
