/*
 * Holds the inputs for one gift voucher entry (a master code, a starting number, a validity date,
 * a rate and a quantity), each set and read through plain accessors.
 */
package com.acme.document.service.model.crm;

import java.time.LocalDate;

public class GiftVoucherModel {
	private int giftVoucherMasterCode;
	private int startingNo;
	/**
	 * Null until setValidityUpto is called; every other field here defaults to zero.
	 */
	private LocalDate validityUpto;
	private int rate;
	private int qty;

	public int getGiftVoucherMasterCode() {
		return giftVoucherMasterCode;
	}

	public void setGiftVoucherMasterCode(int giftVoucherMasterCode) {
		this.giftVoucherMasterCode = giftVoucherMasterCode;
	}

	public LocalDate getValidityUpto() {
		return validityUpto;
	}

	public void setValidityUpto(LocalDate validityUpto) {
		this.validityUpto = validityUpto;
	}

	public int getStartingNo() {
		return startingNo;
	}

	public void setStartingNo(int startingNo) {
		this.startingNo = startingNo;
	}
	
	public int getRate() {
		return rate;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	public int getQty() {
		return qty;
	}

	public void setQty(int qty) {
		this.qty = qty;
	}
}
