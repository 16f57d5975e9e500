/*
 * Three gift voucher subtypes; name and valueOf use the constant spellings exactly as written.
 */
package com.acme.document.data.model;

public enum GiftVoucherSubType {
	DEFAULT,OURS,EXTRENAL
}
