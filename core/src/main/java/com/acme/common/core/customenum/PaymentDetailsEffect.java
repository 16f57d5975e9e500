package com.acme.common.core.customenum;

/** How a voucher posts its payment details. Stored by ordinal: 1 yes, 2 adjust in bill. */
public enum PaymentDetailsEffect {
	NO, YES, ADJUSTINBILL
}
