package com.acme.document.service.model.document;

/**
 * Ties one line item, found by block number and line number, to four own codes. The fields are
 * package-private, so code in this package can set them without the setters. All codes read 0
 * until set.
 */
public class InterEngineLineItemMapping {

	/*
	 * Map of engine1 line items to engine2 lineitems.
	 */
	int lineItemBlockNo; // refer to line item block to map
	int lineItemNo; // refer to lineitem no to map

	long mOwnCode1; // engine 1 owncode 1
	long mOwnCode2; // engine 1 owncode 2
	long mOwnCode3; // engine 1 owncode 3
	long mOwnCode4; // engine 1 owncode 4

	public int getLineItemBlockNo() {
		return lineItemBlockNo;
	}

	public void setLineItemBlockNo(int lineItemBlockNo) {
		this.lineItemBlockNo = lineItemBlockNo;
	}

	public int getLineItemNo() {
		return lineItemNo;
	}

	public void setLineItemNo(int lineItemNo) {
		this.lineItemNo = lineItemNo;
	}

	public long getmOwnCode1() {
		return mOwnCode1;
	}

	public void setmOwnCode1(long mOwnCode1) {
		this.mOwnCode1 = mOwnCode1;
	}

	public long getmOwnCode2() {
		return mOwnCode2;
	}

	public void setmOwnCode2(long mOwnCode2) {
		this.mOwnCode2 = mOwnCode2;
	}

	public long getmOwnCode3() {
		return mOwnCode3;
	}

	public void setmOwnCode3(long mOwnCode3) {
		this.mOwnCode3 = mOwnCode3;
	}

	public long getmOwnCode4() {
		return mOwnCode4;
	}

	public void setmOwnCode4(long mOwnCode4) {
		this.mOwnCode4 = mOwnCode4;
	}
}
