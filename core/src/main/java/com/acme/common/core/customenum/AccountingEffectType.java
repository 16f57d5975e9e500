package com.acme.common.core.customenum;

/** Accounting side of a voucher. Stored by ordinal like receiptOrPayment: 1 receivable, 2 payable. */
public enum AccountingEffectType {
	NONE, RECEIVABLE, PAYABLE
}
