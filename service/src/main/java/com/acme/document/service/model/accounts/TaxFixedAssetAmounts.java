package com.acme.document.service.model.accounts;

/**
 * Holds one tax amount for a fixed asset line. All fields are primitives, so an unset code reads
 * as 0 and cannot be told apart from a code deliberately set to 0.
 */
public class TaxFixedAssetAmounts {
	private int fixedAssetCode;
	/**
	 * Held as a double, so values like 0.1 are stored approximately.
	 */
	private double amount;
	private int accountCode;
	private int taxTypeCode;
	private int lineItemNo;
	/**
	 * @return the fixedAssetCode
	 */
	public int getFixedAssetCode() {
		return fixedAssetCode;
	}
	/**
	 * @param fixedAssetCode the fixedAssetCode to set
	 */
	public void setFixedAssetCode(int fixedAssetCode) {
		this.fixedAssetCode = fixedAssetCode;
	}
	/**
	 * @return the amount
	 */
	public double getAmount() {
		return amount;
	}
	/**
	 * @param amount the amount to set
	 */
	public void setAmount(double amount) {
		this.amount = amount;
	}
	/**
	 * @return the accountCode
	 */
	public int getAccountCode() {
		return accountCode;
	}
	/**
	 * @param accountCode the accountCode to set
	 */
	public void setAccountCode(int accountCode) {
		this.accountCode = accountCode;
	}
	/**
	 * @return the taxTypeCode
	 */
	public int getTaxTypeCode() {
		return taxTypeCode;
	}
	/**
	 * @param taxTypeCode the taxTypeCode to set
	 */
	public void setTaxTypeCode(int taxTypeCode) {
		this.taxTypeCode = taxTypeCode;
	}
	/**
	 * @return the lineItemNo
	 */
	public int getLineItemNo() {
		return lineItemNo;
	}
	/**
	 * @param lineItemNo the lineItemNo to set
	 */
	public void setLineItemNo(int lineItemNo) {
		this.lineItemNo = lineItemNo;
	}
	
}
