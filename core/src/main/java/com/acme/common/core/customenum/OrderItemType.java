package com.acme.common.core.customenum;

/** Kind of an order line ("itemType" value); 0 is no type. Compared by ordinal. */
public enum OrderItemType {
	NONE, BOOKED_ITEM, BOOKED_WITH_MODIFICATION
}
