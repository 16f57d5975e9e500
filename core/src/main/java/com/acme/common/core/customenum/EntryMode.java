package com.acme.common.core.customenum;

/**
 * How a field is entered. Stored by ordinal, as the migrations' field rows give it (1 plain, 2 lookup,
 * 3 choice list; component masters likewise): new constants go at the end.
 */
public enum EntryMode {
	NONE, PLAIN, MASTERLOOKUP, CHOICELIST;

	/** The constant at that position, or null when there is none. */
	public static EntryMode getEntryMode(int entryMode) {
		return entryMode >= 0 && entryMode < values().length ? values()[entryMode] : null;
	}
}
