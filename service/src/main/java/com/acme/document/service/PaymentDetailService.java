/*
 * Declares the payment-detail operations on documents: saving payments against a cash-book
 * account, adjust-in-bill entries, voucher-reference and gift-voucher balance updates, credit card
 * details, cash and sale totals for a customer or account, and a reconciliation check.
 */
package com.acme.document.service;

import com.acme.common.core.customenum.OperationType;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentPaymentDetail;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

public interface PaymentDetailService {

	boolean savePayment(List<DocumentPaymentDetail> paymentDetailsList, int cashBook_AcCode,
			List<String> validationMsgs, int compCode, int finYearCode);

	void addAdjustInBillPaymentDetails(DocumentPaymentDetail paymentDetail);

	void saveAdjustInBillPaymentDetails(DocumentMain documentMain, DocumentPaymentDetail paymentDetail);

	boolean deleteAdjustInBillPaymentDetails(long ownCode);

	void cancelRestoreAdjustInBillPaymentDetails(long ownCode, OperationType operationType);

	List<Map<String, Object>> getCustomerAdjustInBillDetails(int finYearCode, long customerCode, List<String> saleTypeCodes);

	/**
	 * The operation is passed as an int; the order slip revert passes
	 * OperationType.DELETE.ordinal(), so the number follows the enum's declaration order.
	 */
	void updateVoucherReferenceBalance(long documentOwnCode, int operationType);

	DocumentMain getDocumentPaymentVouref(long accountCode);

	long getVoucherRefCreditPaymentCount(long voucherOwnCode);

	/**
	 * Unlike updateVoucherReferenceBalance, this takes the OperationType itself. The revert
	 * process calls both, with DELETE, before the document is removed.
	 */
	void updateGiftVoucherPaymentDetails(long documentOwnCode, OperationType operationType);

	Map<String, Object> getCreditCardDetails(int finYearCode, List<String> creditCardOwnCodes); 

	BigDecimal getTodaysCashForCustomer(long acCode, int branchCode, LocalDate orderValidDate);

	BigDecimal getCustomerDaysTotalSaleAmount(int branchCode, long customerAcCode, LocalDate orderValidDate);

	List<Map<String,Object>> getOnlinePaymentSubType(Map<String, Object> requestParams);

    boolean isDocumentReconciliationDone(long orderOwnCode);

    Map<String, Object> getCashAmtOfDoc(long documentOwnCode, int firmBranchCode, LocalDate orderDate, int doNo);

    BigDecimal getTotalCashAmountOfAcc(long acCode, int branchCode, LocalDate orderDate, int currentFirmYearCode, int compCode, int doNo);

}
