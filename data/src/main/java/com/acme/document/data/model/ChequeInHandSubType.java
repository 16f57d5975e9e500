/*
 * Int codes for cheque-in-hand subtypes, stored as constants instead of an enum.
 */
package com.acme.document.data.model;

public class ChequeInHandSubType {
	public static final int DEFAULT = 0;
	public static final int CHEQUE_IN_HAND_FOR_SALES = 1;
	public static final int CHEQUE_IN_HAND_FOR_ADVANCE = 2;
}
