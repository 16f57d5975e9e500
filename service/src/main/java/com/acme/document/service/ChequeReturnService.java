/*
 * Declares the cheque-return operations: reading cheque status and details, updating a cheque's
 * status with a date, amount and bounced flag, setting a bounced flag for a payment and bank
 * account, restoring bounced cheques for a document, and looking up or adding customer accounts.
 * Four of the methods take a tenant code.
 */
package com.acme.document.service;

import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.service.model.document.ChequeReturnModel;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

public interface ChequeReturnService {
	public List<Map<String, Object>> getChequeStatus(long docOwnCode, int lineItemNo, List<String> fieldNames);

	public List<ChequeReturnModel> getCheckDetailsForCheckReturn(Map<String, Object> requestCriteria, List<String> fieldNames);

	public void updateChequeStatus(LocalDate todayDate, long chequeOwnCode, BigDecimal amount, boolean isBounced);

	public void updateChequeStatusAfterBounce(long chequeOwnCode, long docOwnCode, int userCode, int tenantCode,
			boolean isBounced);

	public List<Map<String, Object>> getRecChqDetails(Map<String, Object> queryParameter);

	public void updateBouncedFlag(DocumentMain documentMain, long paymentOwnCode, long bankAccountCode, long docOwnCode,
			int tenantCode);

	public void restoreCancelBouncedCheque(long docOwnCode, int tenantCode);

	public int getCustAcc(int customerOwnCode);

	public List<Object> addCustAcc(int tenantCode, List<String> existingBankAcOwnCodes);
}
