package com.acme.common.core.customenum;

/** Control account of a separate voucher, by ordinal: 2 a fixed account named in the voucher, otherwise the party. */
public enum CommonAccountType {
	NONE, PARTY, FIX
}
