/*
 * Holds one row linking an item accounting group to an account for one effect type; it is filled
 * through setters and read through getters, and nothing here checks or derives a value.
 */
package com.acme.document.service.model.document;

/**
 * An item accounting group with the account it posts to for one account effect type.
 */
public class ProductAccounttingEffectModal {

	private int itemAcGrpCode;
	private String itemAcGrpName;
	/**
	 * An int code that was never set reads 0, so a row with no effect type or account code looks
	 * the same as one given code 0.
	 */
	private int accountEffectTypeCode;
	private int accountCode;
	private String accountName;

	public int getItemAcGrpCode() {
		return itemAcGrpCode;
	}

	public void setItemAcGrpCode(int itemAcGrpCode) {
		this.itemAcGrpCode = itemAcGrpCode;
	}

	public String getItemAcGrpName() {
		return itemAcGrpName;
	}

	public void setItemAcGrpName(String itemAcGrpName) {
		this.itemAcGrpName = itemAcGrpName;
	}

	public int getAccountEffectTypeCode() {
		return accountEffectTypeCode;
	}

	public void setAccountEffectTypeCode(int accountEffectTypeCode) {
		this.accountEffectTypeCode = accountEffectTypeCode;
	}

	public int getAccountCode() {
		return accountCode;
	}

	public void setAccountCode(int accountCode) {
		this.accountCode = accountCode;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
}
