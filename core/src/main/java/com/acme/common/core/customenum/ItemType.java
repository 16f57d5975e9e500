package com.acme.common.core.customenum;

/**
 * Item sub type. Stored and compared by ordinal: metals are 1 to 3 (0 is no type), stones 4 to 6
 * (5 diamond). New constants go at the end.
 */
public enum ItemType {
	NONE, GOLD, SILVER, PLATINUM, PRECIOUS_STONES, DIAMOND, OTHER_STONES, CUSTOMER_SAMPLE
}
