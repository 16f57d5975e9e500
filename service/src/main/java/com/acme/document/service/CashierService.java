package com.acme.document.service;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.data.model.RequestData;
import com.acme.document.core.persistence.document.CashierBalanceInfo;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

/**
 * Cashier operations: passed and unpassed documents, per-cashier summaries, opening balances,
 * locking, discount passing and document passing.
 */
public interface CashierService {
	List<Map<String, Object>> getPassedDocuments(int userCode, LocalDate cashDate);

	List<Map<String, Object>> getUnPassedDocuments(int branchCode, LocalDate cashDate, int currencyCode, int userCode);

	/* returns cashed, consolidated paid decline */
	Map<String, Object> getCashierWiseSummary(int branchCode, LocalDate cashDate, int currencyCode, int userCode);

	/* returns card(bankAcCode) cheque */
	List<Map<String, Object>> getCashierWiseCardChequeSummary(int branchCode, LocalDate cashDate, int currencyCode,
			int userCode);

	CashierBalanceInfo modifyCashierOpeningBalance(Map<String, Object> openingBalance);

	Map<String, Object> getCashierRelatedInformation(int userCode, int branchCode, boolean userValidation,
			LocalDate passingDate, int tenantId, int currencyCode);

	/**
	 * Keyed by counter rather than by user, unlike most methods here.
	 */
	Map<String, Object> getCashierOpeningBalances(int counterCode, LocalDate cashDate, int currencyCode,
			int docMasterOwnCode);

	/**
	 * Method to lock/unlock cashier(user).
	 * 
	 */
	boolean lockUnLockCashier(RequestData request);

	/**
	 * Method to get list of unpassed documents uses discount in line(Item) from
	 * given fromdate and todate
	 * 
	 */
	List<Map<String, Object>> getDiscountPassingInfo(RequestData request);

	/**
	 * Method to pass Discount uses discount in line(Item) from given fromdate and
	 * todate
	 * 
	 */
	boolean passDiscount(RequestData request);

	byte getOperationMode(List<Integer> componentOwnCodes, int templateCode, TenantIdentity tenantInfo);

	/**
	 * Unlike passDocument, this takes the acting user code separately from the request.
	 */
	boolean autoPassDocument(RequestData request, int userCode);

	boolean passDocument(RequestData request);

	boolean unPassDocument(RequestData request);

	Map<String, Object> getCashierList(int branchCode, LocalDate date, int userCode, int tenantCode);

	boolean autoAddOpeningBalOfCashierByDayEnd(int investmentDocMasterCode, LocalDate passingDate, LocalDate reopenDate);

}
