package com.acme.common.core.customenum;

/** Basis of a labour charge, stored by ordinal (MakingOn codes GM, GW, PC, LS, PNW, PGW are 1 to 6). */
public enum LabourCalculationMethod {
	NONE, NET_WT, GROSS_WT, PCS, LUMPSUM, PERCENTAGE_OF_NET_WT, PERCENTAGE_OF_GROSS_WT;

	/** The method of a stored value; NONE when out of range. */
	public static LabourCalculationMethod getMethod(int method) {
		return method > 0 && method < values().length ? values()[method] : NONE;
	}
}
