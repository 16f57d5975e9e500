/*
 * Declares validations for document payment details: adjust-in-bill and voucher-reference
 * balances, our-cheque duplication, gift-voucher payments and amount limits on order documents,
 * plus helpers that fill gift-voucher data and fetch payment details.
 */
package com.acme.document.service;

import com.acme.common.core.crm.GiftVoucherEntity;
import com.acme.common.core.customenum.OperationType;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentPaymentDetail;

import java.math.BigDecimal;
import java.util.List;

public interface PaymentDetailsValidation {

	/**
	 * Most validation methods here return nothing and take a validationMsgs list, the same shape
	 * the delete in OrderSlipRevertServiceImpl uses, where an empty list after the call lets the
	 * delete go ahead.
	 */
	public void adjustInBillBalanceValidation(long ownCode, List<String> validationMsgs, OperationType operationType);

	/**
	 * Takes both the incoming payment details and those already saved, with the document revision
	 * code, so one call covers new and stored entries.
	 */
	public void voucherRefBalanceValidation(List<DocumentPaymentDetail> paymentDetails,
			List<DocumentPaymentDetail> savedPaymentDetails, long documentRevisionCode,
			List<String> validationMsgs, OperationType operationType);

	public void ourChequeDuplicationValidation(List<DocumentPaymentDetail> paymentDetails,
			OperationType operationType, List<String> validationMsgs);

	public void giftVoucherPaymentValidation(List<DocumentPaymentDetail> paymentDetails,
			OperationType operationType, List<String> validationMsgs);

	public GiftVoucherEntity fillGiftVoucherDetails(DocumentPaymentDetail paymentDetail,DocumentMain documentMain);
	List<DocumentPaymentDetail> getPaymentDetails(long ownCode, int firmYearCode);
    
    void checkExceedAmtLimitValidationOnOrderDoc(List<DocumentPaymentDetail> paymentDetails, long ownCode,
            List<String> validationMsgs, OperationType operationType);

    BigDecimal getOrderReceivedTotalAmt(Integer docDocMasCode, long branchCode, boolean forPayment);
}
