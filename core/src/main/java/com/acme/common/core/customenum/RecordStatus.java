package com.acme.common.core.customenum;

/**
 * State of a row in a request. The ordinal is the status that requests carry and rows store:
 * 1 new, 2 changed, 3 removed. New constants go at the end.
 */
public enum RecordStatus {
	DEFAULT, NEW, CHANGED, REMOVED;

	/** The constant for a status, or null when there is none. */
	public static RecordStatus getStatus(int status) {
		return status >= 0 && status < values().length ? values()[status] : null;
	}
}
