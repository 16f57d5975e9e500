package com.acme.common.core.customenum;

/** Kind of an automatic stock transfer, sent and compared by ordinal; 0 is none. */
public enum AutoStockTransferType {
	NONE, IN_TRANSIT, BALANCE_WT_FROM_LOT, OLD_METAL, SELECTED_LABELS, STOCK_OF_ITEMS, ALL_ORDER_ITEMS, BOOKED_ITEMS,
	ORDER_SHOP_SAMPLES, ORDER_REPAIR, SINGLE_BARCODE, MULTIPLE_BARCODE, ORDER_COMPLETE_DELIVERY_STOCK, GOLD_DEPOSITE,
	ALL_STOCK_OF_ITEMS
}
