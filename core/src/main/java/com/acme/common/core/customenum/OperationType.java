package com.acme.common.core.customenum;

/**
 * The action done on a record. The ordinal is the action code that requests carry and that rows
 * store, in the order of the document event types: new constants go at the end.
 */
public enum OperationType {
	DEFAULT, CREATE, MODIFY, DELETE, CANCEL, RESTORE, PASS, UNPASS, ACTIVE, DEACTIVE, PRINT, REPRINT, VIEW,
	PAYMENT_COMPLETE, MAINTAIN, REMOVE_AFTER_PRINT, CHANGE_AFTER_PRINT, ALLOW_DOC_BROWSE;

	/** The constant for an action code, or null when there is none. */
	public static OperationType getOperation(int operation) {
		return operation >= 0 && operation < values().length ? values()[operation] : null;
	}
}
