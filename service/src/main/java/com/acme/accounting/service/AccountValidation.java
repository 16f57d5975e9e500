package com.acme.accounting.service;

import com.acme.common.core.customenum.OperationType;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

/**
 * Validations of documents against their accounting lines.
 */
public interface AccountValidation {

	/** Cash posted to the account on the date, outside the listed documents, on the receipt (1) or payment (2) side. */
	BigDecimal getCashAmtFromAccTran(int accountCode, String excludedOwnCodes, LocalDate date, int receiptOrPayment);

	/** Adds a message when the cheque of our bank is already issued by another live document. */
	void chequeDuplicationValidation(long documentOwnCode, int ourChequeMasterCode, long chequeNo, int ourBankCode,
			OperationType action, List<String> messages);

	/** Adds a message when a cancel or delete would leave bills of the document adjusted by other documents. */
	void billToBillValidation(long documentOwnCode, OperationType action, List<String> messages);

	/** Adds a message per bill of the document that other documents adjust. */
	void getAdjustmentList(long documentOwnCode, List<String> messages);
}
