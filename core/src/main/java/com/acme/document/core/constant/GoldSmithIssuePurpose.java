/*
 * Integer codes for goldsmith issue purposes: 1, 2 and 4 to 10. No constant uses 3, so the codes
 * do not form a contiguous range.
 */
package com.acme.document.core.constant;

public class GoldSmithIssuePurpose {

	private GoldSmithIssuePurpose() {
	}
	
	public static final int REGULAR_METAL_STONE = 1;
	public static final int REFINING_METAL = 2;
	public static final int ORDER_ITEMS = 4;
	public static final int SAMPLES = 5;
	public static final int REPAIRS = 6;
	public static final int REJECTION = 7;
	public static final int ORDER_STONES = 8;
	public static final int HALLMARKING = 9;
	public static final int MELTING = 10;
}
