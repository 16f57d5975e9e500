/*
 * Holds six settings as a plain bean with no logic; the int fields read zero and the account name
 * reads null until a setter runs.
 */
package com.acme.common.data.model;

/** Settings of the automatic closure of saving-scheme orders, from the module's configuration answers. */
public class AutoClosureConfigVm {

	private int closingDays;
	/**
	 * paymentMode, fixAccCode and the two doc-master fields are bare numeric codes; their meaning
	 * lies with the code that fills and reads them.
	 */
	private int paymentMode;
	private int fixAccCode;
	private String fixAccName;
	private int cashDocMaster;
	private int avgDocMaster;

	public int getClosingDays() {
		return closingDays;
	}

	public void setClosingDays(int closingDays) {
		this.closingDays = closingDays;
	}

	public int getPaymentMode() {
		return paymentMode;
	}

	public void setPaymentMode(int paymentMode) {
		this.paymentMode = paymentMode;
	}

	public int getFixAccCode() {
		return fixAccCode;
	}

	public void setFixAccCode(int fixAccCode) {
		this.fixAccCode = fixAccCode;
	}

	public String getFixAccName() {
		return fixAccName;
	}

	public void setFixAccName(String fixAccName) {
		this.fixAccName = fixAccName;
	}

	public int getCashDocMaster() {
		return cashDocMaster;
	}

	public void setCashDocMaster(int cashDocMaster) {
		this.cashDocMaster = cashDocMaster;
	}

	public int getAvgDocMaster() {
		return avgDocMaster;
	}

	public void setAvgDocMaster(int avgDocMaster) {
		this.avgDocMaster = avgDocMaster;
	}
}
