package com.acme.common.core.customenum;

/**
 * How a field is entered. Stored by ordinal: new constants go at the end.
 */
public enum EntryMode {
	PLAIN, MASTERLOOKUP, CHOICELIST;

	/** The constant at that position, or null when there is none. */
	public static EntryMode getEntryMode(int entryMode) {
		return entryMode >= 0 && entryMode < values().length ? values()[entryMode] : null;
	}
}
