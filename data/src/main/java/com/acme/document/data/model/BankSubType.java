/*
 * Bank entry subtypes; reordering constants changes their ordinals, and DEFAULT is 0.
 */
package com.acme.document.data.model;

public enum BankSubType {
	DEFAULT,CHEQUE,DD,RTGS,NEFT
}
