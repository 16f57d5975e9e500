/*
 * Mutable bean for one attribute entry: a sequence number, an attribute code, a text value, an
 * optional lookup value, an entry-mode byte and a batch flag. It overrides neither equals nor
 * hashCode, so in the Set held by VoucherInventoryViewModel two objects with equal fields remain
 * separate entries.
 */
package com.acme.common.service.model;

public class VoucherInventorySubViewModel {

	private int seqNo;
	private int attributeCode;
	private String attributeValue;
	/**
	 * Boxed, so null means there is no lookup value; this field and attributeValue are
	 * independent.
	 */
	private Integer attributeLookupValue;
	/**
	 * A byte holds -128 to 127, and casting a larger int wraps, so (byte) 200 gives -56.
	 */
	private byte attrDataEntryMode;
	private boolean addToBatch;

	public int getSeqNo() {
		return seqNo;
	}

	public void setSeqNo(int seqNo) {
		this.seqNo = seqNo;
	}

	public int getAttributeCode() {
		return attributeCode;
	}

	public void setAttributeCode(int attributeCode) {
		this.attributeCode = attributeCode;
	}

	public String getAttributeValue() {
		return attributeValue;
	}

	public void setAttributeValue(String attributeValue) {
		this.attributeValue = attributeValue;
	}

	public Integer getAttributeLookupValue() {
		return attributeLookupValue;
	}

	public void setAttributeLookupValue(Integer attributeLookupValue) {
		this.attributeLookupValue = attributeLookupValue;
	}

	public byte getAttrDataEntryMode() {
		return attrDataEntryMode;
	}

	public void setAttrDataEntryMode(byte attrDataEntryMode) {
		this.attrDataEntryMode = attrDataEntryMode;
	}

	public boolean isAddToBatch() {
		return addToBatch;
	}

	public void setAddToBatch(boolean addToBatch) {
		this.addToBatch = addToBatch;
	}
}
