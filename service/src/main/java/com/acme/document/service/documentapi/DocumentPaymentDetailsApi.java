/*
 * Declares the payment lookups for documents: the full details or just the payment lines by
 * document code, history lines built from stored records, default payment accounts and a
 * customer's account balance.
 */
package com.acme.document.service.documentapi;

import com.acme.document.core.persistence.document.DocumentPaymentDetail;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public interface DocumentPaymentDetailsApi {
	DocumentPaymentDetails getDocumentPaymentDetails(long documentOwnCode,boolean forPayment);
	List<PaymentDetailsModel> getDocumentPaymentDetailModelList(long documentOwnCode) ;
	Map<String,Object> getDefaultBankCreditPaymentDetails(Map<String,Object> accountMap);
	Map<String,Object> getDefaultPaymentAccount(byte accountType,
			byte documentType, int customerCode);
	List<PaymentDetailsModel> getDocumentPaymentDetailModelListForHistory(
			List<DocumentPaymentDetail> documentPaymentDetailLst);
	BigDecimal getAccountBalanceOfCustomerCode(int customerCode);
}
