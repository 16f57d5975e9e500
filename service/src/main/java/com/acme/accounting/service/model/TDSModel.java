/*
 * Carries the result of a TDS calculation: the section and constitution codes with their names,
 * the TDS account, the taxable amount, and the percentages and amounts of TDS, surcharge and cess.
 * TDSServiceImpl fills it, and only a completed calculation sets tdsFlag to 1; otherwise the rate
 * and amount fields stay at zero.
 */
package com.acme.accounting.service.model;

/**
 * The TDS worked out for an account and amount: section, constitution, rates, amounts and the TDS account.
 */
public class TDSModel {

	/**
	 * Stays zero unless the calculation finds both the section and the constitution masters.
	 */
	private int sectionCode;
	private String sectionName;
	private int constitutionCode;
	private String constitutionName;
	private int tdsAccountCode;
	private String tdsAccountName;
	/**
	 * Set from the request amount once the section and constitution are found, even when no slab
	 * applies.
	 */
	private double taxableAmount;
	/**
	 * The percentage actually applied; this is the no-PAN rate when no PAN was known and that rate
	 * is above zero.
	 */
	private double tdsPercentage;
	/**
	 * Rounded to whole units, as are surChargeAmount, cessAmount and tdsTotalAmount.
	 */
	private double tdsAmount;
	private double surChargePercentage;
	/**
	 * Applied to the TDS amount, not to the taxable amount.
	 */
	private double surChargeAmount;
	private double cessPercentage;
	/**
	 * Applied to TDS plus surcharge.
	 */
	private double cessAmount;
	/**
	 * The sum of TDS, surcharge and cess, rounded again.
	 */
	private double tdsTotalAmount;
	/**
	 * 1 when the amounts were worked out. 0 when no slab applied, the amount was not positive, or
	 * a master was missing.
	 */
	private byte tdsFlag;

	public int getSectionCode() {
		return sectionCode;
	}

	public void setSectionCode(int sectionCode) {
		this.sectionCode = sectionCode;
	}

	public String getSectionName() {
		return sectionName;
	}

	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}

	public int getConstitutionCode() {
		return constitutionCode;
	}

	public void setConstitutionCode(int constitutionCode) {
		this.constitutionCode = constitutionCode;
	}

	public String getConstitutionName() {
		return constitutionName;
	}

	public void setConstitutionName(String constitutionName) {
		this.constitutionName = constitutionName;
	}

	public int getTdsAccountCode() {
		return tdsAccountCode;
	}

	public void setTdsAccountCode(int tdsAccountCode) {
		this.tdsAccountCode = tdsAccountCode;
	}

	public String getTdsAccountName() {
		return tdsAccountName;
	}

	public void setTdsAccountName(String tdsAccountName) {
		this.tdsAccountName = tdsAccountName;
	}

	public double getTaxableAmount() {
		return taxableAmount;
	}

	public void setTaxableAmount(double taxableAmount) {
		this.taxableAmount = taxableAmount;
	}

	public double getTdsPercentage() {
		return tdsPercentage;
	}

	public void setTdsPercentage(double tdsPercentage) {
		this.tdsPercentage = tdsPercentage;
	}

	public double getTdsAmount() {
		return tdsAmount;
	}

	public void setTdsAmount(double tdsAmount) {
		this.tdsAmount = tdsAmount;
	}

	public double getSurChargePercentage() {
		return surChargePercentage;
	}

	public void setSurChargePercentage(double surChargePercentage) {
		this.surChargePercentage = surChargePercentage;
	}

	public double getSurChargeAmount() {
		return surChargeAmount;
	}

	public void setSurChargeAmount(double surChargeAmount) {
		this.surChargeAmount = surChargeAmount;
	}

	public double getCessPercentage() {
		return cessPercentage;
	}

	public void setCessPercentage(double cessPercentage) {
		this.cessPercentage = cessPercentage;
	}

	public double getCessAmount() {
		return cessAmount;
	}

	public void setCessAmount(double cessAmount) {
		this.cessAmount = cessAmount;
	}

	public double getTdsTotalAmount() {
		return tdsTotalAmount;
	}

	public void setTdsTotalAmount(double tdsTotalAmount) {
		this.tdsTotalAmount = tdsTotalAmount;
	}

	public byte getTdsFlag() {
		return tdsFlag;
	}

	public void setTdsFlag(byte tdsFlag) {
		this.tdsFlag = tdsFlag;
	}
}
