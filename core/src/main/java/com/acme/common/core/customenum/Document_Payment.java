package com.acme.common.core.customenum;

/**
 * Payment state of a document. Stored by ordinal: new constants go at the end.
 */
public enum Document_Payment {
	INCOMPLETED, COMPLETED, NOT_REQUIRED, ZERO_AMOUNT
}
