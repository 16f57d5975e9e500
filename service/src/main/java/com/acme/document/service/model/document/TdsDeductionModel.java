/*
 * Holds one Tds deduction as a mutable bean. It has a taxable amount, three percentage-and-amount
 * pairs for tax, surcharge and cess, the account codes involved, the party's name and panNo, and
 * the list of transaction codes the deduction covers.
 */
package com.acme.document.service.model.document;

import java.util.ArrayList;
import java.util.List;

public class TdsDeductionModel {

	private int sectionCode;
	private int constitutionCode;
	private double taxableAmount;
	/**
	 * Each percentage sits beside its amount, and nothing here derives one from the other. For
	 * example, setting taxPercentage to 10 with taxableAmount 5000 leaves taxAmount at whatever
	 * was last set, not 500, so the caller keeps each pair consistent.
	 */
	private double taxPercentage;
	private double taxAmount;
	private double surChargesPercentage;
	private double surChargesAmount;
	private double cessPercentage;
	private double cessAmount;
	private int accountCode;
	/**
	 * Starts as an empty list, so it can be iterated without a null check until a setter replaces
	 * it. The setter stores the list passed in, so later changes to that list show here.
	 */
	private List<Long> transactionOwnCode = new ArrayList<>();
	/**
	 * A code separate from accountCode, and the class does not relate the two.
	 */
	private int tdsAccountCode;
	private String customerName;
	private String panNo;

	public int getSectionCode() {
		return sectionCode;
	}

	public void setSectionCode(int sectionCode) {
		this.sectionCode = sectionCode;
	}

	public int getConstitutionCode() {
		return constitutionCode;
	}

	public void setConstitutionCode(int constitutionCode) {
		this.constitutionCode = constitutionCode;
	}

	public double getTaxableAmount() {
		return taxableAmount;
	}

	public void setTaxableAmount(double taxableAmount) {
		this.taxableAmount = taxableAmount;
	}

	public double getTaxPercentage() {
		return taxPercentage;
	}

	public void setTaxPercentage(double taxPercentage) {
		this.taxPercentage = taxPercentage;
	}

	public double getTaxAmount() {
		return taxAmount;
	}

	public void setTaxAmount(double taxAmount) {
		this.taxAmount = taxAmount;
	}

	public double getSurChargesPercentage() {
		return surChargesPercentage;
	}

	public void setSurChargesPercentage(double surChargesPercentage) {
		this.surChargesPercentage = surChargesPercentage;
	}

	public double getSurChargesAmount() {
		return surChargesAmount;
	}

	public void setSurChargesAmount(double surChargesAmount) {
		this.surChargesAmount = surChargesAmount;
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

	public int getAccountCode() {
		return accountCode;
	}

	public void setAccountCode(int accountCode) {
		this.accountCode = accountCode;
	}

	public List<Long> getTransactionOwnCode() {
		return transactionOwnCode;
	}

	public void setTransactionOwnCode(List<Long> transactionOwnCode) {
		this.transactionOwnCode = transactionOwnCode;
	}

	public int getTdsAccountCode() {
		return tdsAccountCode;
	}

	public void setTdsAccountCode(int tdsAccountCode) {
		this.tdsAccountCode = tdsAccountCode;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getPanNo() {
		return panNo;
	}

	public void setPanNo(String panNo) {
		this.panNo = panNo;
	}
}
