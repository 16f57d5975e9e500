package com.acme.common.core.customenum;

/**
 * Kind of a fixed asset transaction. Stored by ordinal: new constants go at the end.
 */
public enum FixedAssetsTransactionType {
	DEFAULT, IN, OUT, DEPRECIATION
}
