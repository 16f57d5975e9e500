package com.acme.common.core.customenum;

/**
 * Direction of a stock or ledger movement. Stored by ordinal: 1 in, 2 out, 3 transfer. New
 * constants go at the end.
 */
public enum TransactionType {
	DEFAULT, IN, OUT, TRANSFER;

	/** The constant for a stored value, or null when there is none. */
	public static TransactionType getTransactionType(int transactionType) {
		return transactionType >= 0 && transactionType < values().length ? values()[transactionType] : null;
	}
}
