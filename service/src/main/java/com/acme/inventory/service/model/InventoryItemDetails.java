/*
 * Holds one returnable stock line: its own code, item code, entry mode and three remaining
 * balances, with no logic of its own.
 */
package com.acme.inventory.service.model;

import java.math.BigDecimal;

/**
 * A line of stock a voucher moved in, with its balance still returnable (pieces, gross and net weight).
 */
public class InventoryItemDetails {

	private long ownCode;
	private int itemCode;
	/**
	 * entryMode is an int here but a byte in AttributeMasterBrowseViewModel, so moving a value
	 * there needs a narrowing cast.
	 */
	private int entryMode;
	/**
	 * The balances are BigDecimal and start null, not zero, so arithmetic on an unset balance
	 * throws NullPointerException. Nothing here keeps them non-negative or keeps net within gross.
	 */
	private BigDecimal balancePcs;
	private BigDecimal balanceGrossWt;
	private BigDecimal balanceNetWt;

	public long getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(long ownCode) {
		this.ownCode = ownCode;
	}

	public int getItemCode() {
		return itemCode;
	}

	public void setItemCode(int itemCode) {
		this.itemCode = itemCode;
	}

	public int getEntryMode() {
		return entryMode;
	}

	public void setEntryMode(int entryMode) {
		this.entryMode = entryMode;
	}

	public BigDecimal getBalancePcs() {
		return balancePcs;
	}

	public void setBalancePcs(BigDecimal balancePcs) {
		this.balancePcs = balancePcs;
	}

	public BigDecimal getBalanceGrossWt() {
		return balanceGrossWt;
	}

	public void setBalanceGrossWt(BigDecimal balanceGrossWt) {
		this.balanceGrossWt = balanceGrossWt;
	}

	public BigDecimal getBalanceNetWt() {
		return balanceNetWt;
	}

	public void setBalanceNetWt(BigDecimal balanceNetWt) {
		this.balanceNetWt = balanceNetWt;
	}
}
