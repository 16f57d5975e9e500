package com.acme.common.core.customenum;

/**
 * Direction of a browse from the current record.
 */
public enum Navigation {
	FIRST, PREV, NEXT, LAST
}
