/*
 * Two int codes that split a credit card entry into its main and commission amounts.
 */
package com.acme.document.data.model;

public class CreditCardAccountSubType {
	public static final int CREDIT_CARD_MAIN_AMOUNT = 1;
	public static final int CREDIT_CARD_COMMISSION_AMOUNT = 2;
}
