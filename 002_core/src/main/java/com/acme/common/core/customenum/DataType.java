package com.acme.common.core.customenum;

/**
 * Data type of a field. Stored by ordinal: new constants go at the end.
 */
public enum DataType {
	STRING, NUMERIC, DATE;

	/** The constant at that position, or null when there is none. */
	public static DataType getDataType(int dataType) {
		return dataType >= 0 && dataType < values().length ? values()[dataType] : null;
	}
}
