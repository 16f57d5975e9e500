/*
 * Holds one item row of amounts that goes into TaxCalculationInputViewModel's item list, pairing
 * the amount and service charges with the item, account, line and unit codes.
 */
package com.acme.document.service.model.document;

import com.acme.common.core.customenum.EntryClubPosition;

public class TaxItemAmounts {

	private int itemCode;
	/**
	 * The field starts with a capital letter, but its accessors getAmount and setAmount make the
	 * bean property amount.
	 */
	private double Amount;

	/**
	 * Stays null until set, unlike the numeric fields beside it, which default to zero.
	 */
	private EntryClubPosition entryClubPosition;
	private int accountCode;
	private int lineItemNo;
	private int unitCode;
	private double serviceCharges;

	public int getItemCode() {
		return itemCode;
	}

	public void setItemCode(int itemCode) {
		this.itemCode = itemCode;
	}

	public double getAmount() {
		return Amount;
	}

	public void setAmount(double amount) {
		Amount = amount;
	}

	public EntryClubPosition getEntryClubPosition() {
		return entryClubPosition;
	}

	public void setEntryClubPosition(EntryClubPosition entryClubPosition) {
		this.entryClubPosition = entryClubPosition;
	}

	public int getAccountCode() {
		return accountCode;
	}

	public void setAccountCode(int accountCode) {
		this.accountCode = accountCode;
	}

	public int getLineItemNo() {
		return lineItemNo;
	}

	public void setLineItemNo(int lineItemNo) {
		this.lineItemNo = lineItemNo;
	}

	public int getUnitCode() {
		return unitCode;
	}

	public void setUnitCode(int unitCode) {
		this.unitCode = unitCode;
	}

	public double getServiceCharges() {
		return serviceCharges;
	}

	public void setServiceCharges(double serviceCharges) {
		this.serviceCharges = serviceCharges;
	}
}
