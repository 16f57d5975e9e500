/*
 * Holds one bill reference as a mutable bean whose getters and setters pass values through
 * unchanged, with amount as a double and every code starting at 0.
 */
package com.acme.common.service.model.documentConversion;

/**
 * A bill reference of a document, as exported for the document conversion.
 */
public class ReferenceMainViewModel {

	private int accTraOwnCode;
	private double amount;
	private int compCode;
	private int documentOwnCode;
	/**
	 * ownCode is a long while the other codes are ints, so narrowing it to int drops the high
	 * bits: 4294967297L casts to 1.
	 */
	private long ownCode;

	public int getAccTraOwnCode() {
		return accTraOwnCode;
	}

	public void setAccTraOwnCode(int accTraOwnCode) {
		this.accTraOwnCode = accTraOwnCode;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	public int getDocumentOwnCode() {
		return documentOwnCode;
	}

	public void setDocumentOwnCode(int documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}

	public long getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(long ownCode) {
		this.ownCode = ownCode;
	}
}
