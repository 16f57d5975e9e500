/*
 * Declares account lookups and postings for document payment details. Several methods resolve an
 * int account code from a name, payment mode, tag or bank code, and others act on lists of
 * AccountsTransactionEntity.
 */
package com.acme.document.service.accounts;

import com.acme.common.core.accounts.AccountsTransactionEntity;
import com.acme.common.core.customenum.Document_Payment;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.service.documentapi.DocumentPaymentDetails;
import com.acme.document.service.model.document.DocumentViewModel;

import java.util.List;

public interface PaymentDetailsAccountingEffectService 
{
	void addVoucherForPaymentDetails(DocumentPaymentDetails paymentDetailsVouchers);
	
    int addAccountForCustomer(int branchCode, List<String> listOfAccountCode);
	
	public int getAccountCodeFromName(String accoutName);
	
	/**
	 * Resolution here keys on two byte codes plus a bank code, whereas
	 * getAccountRelatedToPaymentTypeByTag keys on a string tag and a party code.
	 */
	public int getAccountRelatedToPaymentType(byte payMode, byte paymentType, int cacBankCode);

	public int getAccountRelatedToPaymentTypeByTag(String payModeWithCredBank, int partyCode);

	void checkAccountCode(List<AccountsTransactionEntity> listOfAccEntity);
	
	int getAccountCodeOfCustomer(int bankCode);
	
	void updateReconciliationDate(List<AccountsTransactionEntity> listOfDocumentAcctEntity);

	Document_Payment getPaymentFlag(DocumentMain documentMain, DocumentViewModel docViewModel);
}
