package com.acme.common.core.customenum;

/**
 * Whether a field is shown. Stored by ordinal: new constants go at the end.
 */
public enum EntryStatus {
	SHOW, HIDE;

	/** The constant at that position, or null when there is none. */
	public static EntryStatus getEntryStatus(int entryStatus) {
		return entryStatus >= 0 && entryStatus < values().length ? values()[entryStatus] : null;
	}
}
