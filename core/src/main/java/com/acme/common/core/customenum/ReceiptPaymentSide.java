package com.acme.common.core.customenum;

/** Side of a payment line, stored by ordinal in receiptOrPayment: 1 receipt, 2 payment. */
public enum ReceiptPaymentSide {
	NONE, RECEIVABLE, PAYABLE
}
