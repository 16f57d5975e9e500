/*
 * Maps one tds_deduction row through JPA property access. ownCode is generated by the database on
 * insert. Each percentage and each amount is set from outside, and nothing here derives one from
 * the other. If taxableAmount or taxPercentage changes, taxAmount, surcharge and cess keep
 * whatever the caller last stored. Without @DynamicInsert, a null String is written as NULL rather
 * than skipped.
 */
package com.acme.common.core.accounts;

import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * The TDS deducted on an accounts transaction: section, constitution, taxable amount, tax, surcharge and cess,
 * and the party it is deducted from. transactionOwnCode lists the transaction lines it covers.
 */
@Entity
@Table(name = "tds_deduction")
public class TdsDeductionEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private Long ownCode;
	private int accountCode;
	private int tdsAccountCode;
	private int sectionCode;
	private int constitutionCode;
	/**
	 * A taxable amount, a percentage and an amount are three separate doubles. Recomputing the
	 * amount after changing the others is the caller's job.
	 */
	private double taxableAmount;
	private double taxPercentage;
	private double taxAmount;
	private double surChargesPercentage;
	private double surChargesAmount;
	private double cessPercentage;
	private double cessAmount;
	private String customerName;
	/**
	 * Stored as given: no length or format check is made on the PAN text.
	 */
	private String panNo;
	/**
	 * The getter returns the very list passed to the setter, not a copy, so changes made to that
	 * list show through the entity.
	 */
	private List<Long> transactionOwnCode;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(Long ownCode) {
		this.ownCode = ownCode;
	}

	public int getAccountCode() {
		return accountCode;
	}

	public void setAccountCode(int accountCode) {
		this.accountCode = accountCode;
	}

	public int getTdsAccountCode() {
		return tdsAccountCode;
	}

	public void setTdsAccountCode(int tdsAccountCode) {
		this.tdsAccountCode = tdsAccountCode;
	}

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

	/**
	 * The list is neither saved nor loaded with the row, so it is null on an entity read back from
	 * the database.
	 */
	@Transient
	public List<Long> getTransactionOwnCode() {
		return transactionOwnCode;
	}

	public void setTransactionOwnCode(List<Long> transactionOwnCode) {
		this.transactionOwnCode = transactionOwnCode;
	}
}
