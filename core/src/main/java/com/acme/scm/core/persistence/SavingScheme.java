/*
 * Maps saving_scheme rows, the settings of a saving scheme keyed by an embedded SavingSchemeId:
 * working method, GST rate and whether rates include GST, installment and KYC rules, duration and
 * added months, discount and benefit settings, and the linked item, purity and interest rate. It
 * only holds values and applies no rule itself, so callers read these fields and act on them.
 * Three properties use column overrides, so their column names differ from their property names.
 */
package com.acme.scm.core.persistence;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A saving scheme: how it works (working method), its GST, interest, installment and KYC rules.
 */
@Entity
@Table(name = "saving_scheme")
public class SavingScheme implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private SavingSchemeId id;
	private String name;
	private int workingMethod;
	private BigDecimal gstPer;
	private boolean gstInclusiveRate;
	/**
	 * An int rather than a boolean, so it can hold more than two settings; its codes are not
	 * defined here.
	 */
	private int allowVariableInstallments;
	/**
	 * Held as an int, so it cannot store fractional amounts, unlike the BigDecimal rates.
	 */
	private int minInstallmentAmount;
	/**
	 * kycRequired and noOfIntallementsAllowedWithoutKyc are separate columns that nothing here
	 * checks against each other, so a count of 0 is just stored as 0.
	 */
	private boolean kycRequired;
	private int noOfIntallementsAllowedWithoutKyc;
	private boolean bankAccountDetailsRequired;
	private int duration;
	private int schemeType;
	private int discountType;
	private int addMonths;
	private BigDecimal benefitPoints;
	/**
	 * Unlike gstPer, purity and interestPer this is a primitive double, so it reads as 0.0 when
	 * unset rather than null.
	 */
	private double discountValue;
	private int itemCode;
	private int itemTypeCode;
	private BigDecimal purity;
	private BigDecimal interestPer;
	private boolean cancelFlag;

	/**
	 * The key's columns are mapped inside SavingSchemeId, not here; the getter placement also sets
	 * property access for the whole entity.
	 */
	@EmbeddedId
	public SavingSchemeId getId() {
		return id;
	}

	public void setId(SavingSchemeId id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getWorkingMethod() {
		return workingMethod;
	}

	public void setWorkingMethod(int workingMethod) {
		this.workingMethod = workingMethod;
	}

	/**
	 * Property gstPer maps to column GstPercentage; under property access the override must stay
	 * on the getter, since an annotation on the field would be ignored.
	 */
	@Column(name = "GstPercentage")
	public BigDecimal getGstPer() {
		return gstPer;
	}

	public void setGstPer(BigDecimal gstPer) {
		this.gstPer = gstPer;
	}

	/**
	 * Property gstInclusiveRate is stored in column TakeGstInclusiveRate; without this the column
	 * name would follow the property name.
	 */
	@Column(name = "TakeGstInclusiveRate")
	public boolean isGstInclusiveRate() {
		return gstInclusiveRate;
	}

	public void setGstInclusiveRate(boolean gstInclusiveRate) {
		this.gstInclusiveRate = gstInclusiveRate;
	}

	public int getAllowVariableInstallments() {
		return allowVariableInstallments;
	}

	public void setAllowVariableInstallments(int allowVariableInstallments) {
		this.allowVariableInstallments = allowVariableInstallments;
	}

	public int getMinInstallmentAmount() {
		return minInstallmentAmount;
	}

	public void setMinInstallmentAmount(int minInstallmentAmount) {
		this.minInstallmentAmount = minInstallmentAmount;
	}

	public boolean isKycRequired() {
		return kycRequired;
	}

	public void setKycRequired(boolean kycRequired) {
		this.kycRequired = kycRequired;
	}

	public int getNoOfIntallementsAllowedWithoutKyc() {
		return noOfIntallementsAllowedWithoutKyc;
	}

	public void setNoOfIntallementsAllowedWithoutKyc(int noOfIntallementsAllowedWithoutKyc) {
		this.noOfIntallementsAllowedWithoutKyc = noOfIntallementsAllowedWithoutKyc;
	}

	public boolean isBankAccountDetailsRequired() {
		return bankAccountDetailsRequired;
	}

	public void setBankAccountDetailsRequired(boolean bankAccountDetailsRequired) {
		this.bankAccountDetailsRequired = bankAccountDetailsRequired;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public int getSchemeType() {
		return schemeType;
	}

	public void setSchemeType(int schemeType) {
		this.schemeType = schemeType;
	}

	public int getDiscountType() {
		return discountType;
	}

	public void setDiscountType(int discountType) {
		this.discountType = discountType;
	}

	/**
	 * Property addMonths maps to column AdditionalMonths, so queries written against the table use
	 * that name and not the property name.
	 */
	@Column(name = "AdditionalMonths")
	public int getAddMonths() {
		return addMonths;
	}

	public void setAddMonths(int addMonths) {
		this.addMonths = addMonths;
	}

	public BigDecimal getBenefitPoints() {
		return benefitPoints;
	}

	public void setBenefitPoints(BigDecimal benefitPoints) {
		this.benefitPoints = benefitPoints;
	}

	public double getDiscountValue() {
		return discountValue;
	}

	public void setDiscountValue(double discountValue) {
		this.discountValue = discountValue;
	}

	public int getItemCode() {
		return itemCode;
	}

	public void setItemCode(int itemCode) {
		this.itemCode = itemCode;
	}

	public int getItemTypeCode() {
		return itemTypeCode;
	}

	public void setItemTypeCode(int itemTypeCode) {
		this.itemTypeCode = itemTypeCode;
	}

	public BigDecimal getPurity() {
		return purity;
	}

	public void setPurity(BigDecimal purity) {
		this.purity = purity;
	}

	public BigDecimal getInterestPer() {
		return interestPer;
	}

	public void setInterestPer(BigDecimal interestPer) {
		this.interestPer = interestPer;
	}

	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
