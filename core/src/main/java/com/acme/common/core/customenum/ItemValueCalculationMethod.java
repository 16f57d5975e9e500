package com.acme.common.core.customenum;

/**
 * How an item's value is calculated. Compared by ordinal: 1 is MRP (per piece), 2 by weight.
 */
public enum ItemValueCalculationMethod {
	NONE, MRP, WEIGHT
}
