package com.acme.common.core.customenum;

/**
 * Where a row sits in a clubbed line item. Stored by ordinal: the item itself is 1, its stones 2,
 * its service charges 3. New constants go at the end.
 */
public enum EntryClubPosition {
	DEFAULT, ORNAMENT, STONES, SERVICECHARGES
}
