package com.acme.common.core.customenum;

/**
 * Whether a field is shown. Stored by ordinal, as the migrations' field, component and report column rows
 * give it: 1 for an ordinary field, 3 takes a field off the screen, 0 where a row or view model gives none;
 * the code reads nothing into 2 and 4. Every status but HIDE is shown. New constants go at the end.
 */
public enum EntryStatus {
	NONE, SHOW, STATUS_2, HIDE, STATUS_4;

	/** The constant at that position, or null when there is none. */
	public static EntryStatus getEntryStatus(int entryStatus) {
		return entryStatus >= 0 && entryStatus < values().length ? values()[entryStatus] : null;
	}
}
