package com.acme.common.core.customenum;

/**
 * Data type of a field. Stored by ordinal, as the migrations' field and report column rows give it (1 text,
 * 2 number, 3 date): new constants go at the end.
 */
public enum DataType {
	NONE, STRING, NUMERIC, DATE;

	/** The constant at that position, or null when there is none. */
	public static DataType getDataType(int dataType) {
		return dataType >= 0 && dataType < values().length ? values()[dataType] : null;
	}
}
