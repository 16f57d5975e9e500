package com.acme.common.core.customenum;

/** Basis of a wastage charge, stored by ordinal (WastageOn codes NW, GW, PS, LS are 1 to 4). */
public enum WastageCalculationMethod {
	NONE, PERCENTAGE_OF_NET_WT, PERCENTAGE_OF_GROSS_WT, PER_PIECES, LUMPSUM;

	/** The method of a stored value; NONE when out of range. */
	public static WastageCalculationMethod getMethod(int method) {
		return method > 0 && method < values().length ? values()[method] : NONE;
	}
}
