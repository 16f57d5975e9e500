package com.acme.common.core.customenum;

/**
 * The master table a field value is read from.
 */
public enum MasterTable {
	PRIME_MASTER, SECONDARY_MASTER
}
