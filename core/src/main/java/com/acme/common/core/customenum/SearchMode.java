package com.acme.common.core.customenum;

/**
 * How a pick list matches what is typed. Stored by ordinal: new constants go at the end.
 */
public enum SearchMode {
	DEFAULT, CONTAINS;

	/** The constant at that position, or null when there is none. */
	public static SearchMode getSearchMode(int searchMode) {
		return searchMode >= 0 && searchMode < values().length ? values()[searchMode] : null;
	}
}
