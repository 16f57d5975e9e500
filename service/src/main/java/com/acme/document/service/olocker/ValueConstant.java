/*
 * Holds string keys naming ornament line-item fields such as bar code, item, purity, weights,
 * amount and type, shared as constants.
 */
package com.acme.document.service.olocker;

public class ValueConstant {

	public static final String BARCODE = "barCode";
	public static final String ITEM = "item";
	public static final String PURITY = "purity";
	public static final String GROSS_WT = "grossWt";
	public static final String NET_WT = "netWt";
	public static final String ITEM_AMOUNT="itemAmount";
	public static final String FINE_WT = "fineWt";
	public static final String ITEM_TYPE="itemType";

}
