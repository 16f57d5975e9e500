package com.acme.accounting.service;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * Balances, amounts and GST checks that other engines ask the accounting engine for.
 */
public interface AccountingApis {

	/** Fails when a state tax line of the document has no own GST number. */
	void checkSGSTPgnPresent(long documentOwnCode);

	/** Fails when the document's GST lines do not fit the customer's state (state and central tax inside it, integrated tax outside). */
	void checkGSTEffectProperOrNot(long documentOwnCode, String customerStateCode);

	/** Whether the document posts to a cash account (entry group 1). */
	boolean isVoucherCashAccount(long documentOwnCode);

	/** The debit total of the document's accounting lines. */
	BigDecimal getAmountDetail(long documentOwnCode);

	/** Balance of "accountCode" up to "toDate" ("afterBefore" B: before that date), optionally of "locationCode". */
	BigDecimal getAccountBalance(Map<String, Object> requestMap, List<String> errorMessages);

	/** Balance of all accounts of "entryGroupCode" up to "toDate", optionally of "locationCode". */
	BigDecimal getEntryGroupBalance(Map<String, Object> requestMap, List<String> errorMessages);

	/** How many records of the entity name the master in the field. */
	long getMasterValueCount(String entityName, Integer masterCode, String fieldName);

	/** The account with that entry code, or with that name when the entry code is 0; 0 when none. */
	int getAccountCode(int entryCode, String accountName);

	/** The amount the document posts to the account (TCS collected), as a positive value. */
	BigDecimal getTcsAmount(long documentOwnCode, int accountCode);
}
