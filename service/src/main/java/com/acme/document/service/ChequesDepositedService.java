/*
 * Declares the deposited-cheque operations: keeping and deleting a document's bank payment record,
 * listing pending cheques from search criteria, and updating deposit, deposited and rejected
 * entries for a document against lists of bank account codes. It also declares restoring deposited
 * cheques for a document, reading cheque and deposit-account details by branch, updating a voucher
 * number, and a validation call taking a branch, an operation type and a list of strings.
 */
package com.acme.document.service;

import com.acme.common.core.customenum.Effect;
import com.acme.common.core.customenum.OperationType;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentPaymentDetail;
import com.acme.document.service.model.document.PendingChequeList;

import java.util.List;
import java.util.Map;

public interface ChequesDepositedService {

	void maintainBankPayentRecord(DocumentPaymentDetail documentPaymentDetail);

	void deleteBankPaymentRecord(long documentOwnCode);

	public List<PendingChequeList> getPendingChequesList(Map<String, Object> requestCriteria, List<String> fieldNames);

	void updateDepositeFlag(DocumentMain documentMain, long documentPaymentOwnCode, List<Long> bankAcOwnCodes,
			List<Long> depositeAmounts, int branchCode, int tenantCode);

	void updateDepositedEntry(DocumentMain documentMain, List<Long> bankAcOwnCodes, Effect reverse, int userCode,
			long documentPaymentOwnCode);

	void updateRejectedEntry(DocumentMain documentMain, List<Long> bankAcOwnCodes, Effect reverse,
			long documentPaymentOwnCode);

	void restoreCancelDepositedCheques(long docOwnCode, int tenantCode);

	public List<Map<String , Object>> getChequeDetails(int branchOwnCode , long chequeDocCode);

	void updateVoucherNumber(long documentOwnCode, int userCode);

	public List<Map<String , Object>> getChequeDepositedAccount(int branchOwnCode); 
	
	public void cheqDepoBouncValidtn(long branchOwnCode,OperationType operationType,List<String> current) ;
}
