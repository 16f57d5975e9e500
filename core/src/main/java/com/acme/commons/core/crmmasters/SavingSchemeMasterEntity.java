/*
 * Maps one row of saving_scheme, keyed by tenant, company and master code, holding a scheme's
 * duration, installment limits, discount and interest rates, item and purity, maturity and grace
 * settings, linked account codes, KYC and bank-detail requirements, GST settings and an optional
 * gift voucher type. JPQL must use the entity name SavingScheme from @Entity. Access runs through
 * the getters, where @Id sits, and three getters carry @Column to bind to columns named
 * differently from their properties. No method computes installments, maturity or interest; the
 * class only carries the stored settings.
 */
package com.acme.commons.core.crmmasters;

import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A saving scheme with its installment, discount, interest and maturity rules, replicated from the document masters.
 */
@Entity(name = "SavingScheme")
@Table(name = "saving_scheme")
public class SavingSchemeMasterEntity implements java.io.Serializable {

	/**
	 * Pins the serialization version so serialized copies stay readable while this value is kept.
	 */
	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int masterCode;
	private String name;
	private boolean cancelFlag;
	private String shortName;
	/**
	 * Duration and additional months are plain ints; nothing here adds them together or derives a
	 * maturity date from them.
	 */
	private int duration;
	private int additionalMonths;
	private int workingMethod;
	/**
	 * The byte settings in this class, such as this one, addLateDaysToMaturity and the two entry
	 * flags, are numeric codes whose values this class does not define.
	 */
	private byte allowVariableInstallments;
	private int discountType;
	/**
	 * A double, unlike the other counts, so a fractional installment count can be stored.
	 */
	private double noOfInstallments;
	/**
	 * BigDecimal keeps the exact decimal value, so a rate like 2.5 is stored without binary
	 * rounding, but it is null until set, unlike the primitive fields which default to 0.
	 */
	private BigDecimal discountPer;
	private BigDecimal interestPer;
	private int itemTypeCode;
	private int itemCode;
	/**
	 * Purity is a BigDecimal that starts as null; callers must set it before any arithmetic.
	 */
	private BigDecimal purity;
	/**
	 * Minimum installment and the multiple are ints with no check here; neither is enforced on any
	 * amount by this class.
	 */
	private int minInstallmentAmount;
	private int multipleOf;
	private byte addLateDaysToMaturity;
	/**
	 * These day and month settings are stored as given; nothing here uses them to shift a due date
	 * or maturity.
	 */
	private int ifNotReceivedBefore;
	private int dayOfMonth;
	private int extendMaturityBy;
	private int graceDays;
	/**
	 * Both accounts are referenced by int code only, with no mapped relationship, so the account
	 * rows are not loaded or checked with the scheme.
	 */
	private int accountCode;
	private int discountAccountCode;
	/**
	 * Null until set, like the other BigDecimal fields; this class never applies it to an interest
	 * figure.
	 */
	private BigDecimal restrictInterestBenefitFactor;
	private boolean kycRequired;
	private boolean bankAccountDetailsRequired;
	/**
	 * Held independently of kycRequired; the class does not check one against the other.
	 */
	private int noOfIntallementsAllowedWithoutKyc;
	private boolean gstInclusiveRate;
	private BigDecimal gstPer;
	/**
	 * Integer rather than int, so a scheme with no gift voucher maps to SQL NULL instead of 0; it
	 * is bound to the GiftVoucherType column.
	 */
	private Integer giftVoucherCode;
	private byte allowInstEntry;
	private byte allowAfter360DaysEntry;

	@Id
	public int getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Id
	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	@Id
	public int getMasterCode() {
		return masterCode;
	}

	public void setMasterCode(int masterCode) {
		this.masterCode = masterCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean getCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public int getAdditionalMonths() {
		return additionalMonths;
	}

	public void setAdditionalMonths(int additionalMonths) {
		this.additionalMonths = additionalMonths;
	}

	public int getWorkingMethod() {
		return workingMethod;
	}

	public void setWorkingMethod(int workingMethod) {
		this.workingMethod = workingMethod;
	}

	public byte getAllowVariableInstallments() {
		return allowVariableInstallments;
	}

	public void setAllowVariableInstallments(byte allowVariableInstallments) {
		this.allowVariableInstallments = allowVariableInstallments;
	}

	public int getDiscountType() {
		return discountType;
	}

	public void setDiscountType(int discountType) {
		this.discountType = discountType;
	}

	public double getNoOfInstallments() {
		return noOfInstallments;
	}

	public void setNoOfInstallments(double noOfInstallments) {
		this.noOfInstallments = noOfInstallments;
	}

	public BigDecimal getDiscountPer() {
		return discountPer;
	}

	public void setDiscountPer(BigDecimal discountPer) {
		this.discountPer = discountPer;
	}

	public BigDecimal getInterestPer() {
		return interestPer;
	}

	public void setInterestPer(BigDecimal interestPer) {
		this.interestPer = interestPer;
	}

	public int getItemTypeCode() {
		return itemTypeCode;
	}

	public void setItemTypeCode(int itemTypeCode) {
		this.itemTypeCode = itemTypeCode;
	}

	public int getItemCode() {
		return itemCode;
	}

	public void setItemCode(int itemCode) {
		this.itemCode = itemCode;
	}

	public BigDecimal getPurity() {
		return purity;
	}

	public void setPurity(BigDecimal purity) {
		this.purity = purity;
	}

	public int getMinInstallmentAmount() {
		return minInstallmentAmount;
	}

	public void setMinInstallmentAmount(int minInstallmentAmount) {
		this.minInstallmentAmount = minInstallmentAmount;
	}

	public int getMultipleOf() {
		return multipleOf;
	}

	public void setMultipleOf(int multipleOf) {
		this.multipleOf = multipleOf;
	}

	public byte getAddLateDaysToMaturity() {
		return addLateDaysToMaturity;
	}

	public void setAddLateDaysToMaturity(byte addLateDaysToMaturity) {
		this.addLateDaysToMaturity = addLateDaysToMaturity;
	}

	public int getIfNotReceivedBefore() {
		return ifNotReceivedBefore;
	}

	public void setIfNotReceivedBefore(int ifNotReceivedBefore) {
		this.ifNotReceivedBefore = ifNotReceivedBefore;
	}

	public int getDayOfMonth() {
		return dayOfMonth;
	}

	public void setDayOfMonth(int dayOfMonth) {
		this.dayOfMonth = dayOfMonth;
	}

	public int getExtendMaturityBy() {
		return extendMaturityBy;
	}

	public void setExtendMaturityBy(int extendMaturityBy) {
		this.extendMaturityBy = extendMaturityBy;
	}

	public int getGraceDays() {
		return graceDays;
	}

	public void setGraceDays(int graceDays) {
		this.graceDays = graceDays;
	}

	public int getAccountCode() {
		return accountCode;
	}

	public void setAccountCode(int accountCode) {
		this.accountCode = accountCode;
	}

	public int getDiscountAccountCode() {
		return discountAccountCode;
	}

	public void setDiscountAccountCode(int discountAccountCode) {
		this.discountAccountCode = discountAccountCode;
	}

	public BigDecimal getRestrictInterestBenefitFactor() {
		return restrictInterestBenefitFactor;
	}

	public void setRestrictInterestBenefitFactor(BigDecimal restrictInterestBenefitFactor) {
		this.restrictInterestBenefitFactor = restrictInterestBenefitFactor;
	}

	public boolean getKycRequired() {
		return kycRequired;
	}

	public void setKycRequired(boolean kycRequired) {
		this.kycRequired = kycRequired;
	}

	public boolean getBankAccountDetailsRequired() {
		return bankAccountDetailsRequired;
	}

	public void setBankAccountDetailsRequired(boolean bankAccountDetailsRequired) {
		this.bankAccountDetailsRequired = bankAccountDetailsRequired;
	}

	public int getNoOfIntallementsAllowedWithoutKyc() {
		return noOfIntallementsAllowedWithoutKyc;
	}

	public void setNoOfIntallementsAllowedWithoutKyc(int noOfIntallementsAllowedWithoutKyc) {
		this.noOfIntallementsAllowedWithoutKyc = noOfIntallementsAllowedWithoutKyc;
	}

	/**
	 * Binds this property to the TakeGstInclusiveRate column; without the annotation JPA would
	 * derive a column name from the property name.
	 */
	@Column(name = "TakeGstInclusiveRate")
	public boolean getGstInclusiveRate() {
		return gstInclusiveRate;
	}

	public void setGstInclusiveRate(boolean gstInclusiveRate) {
		this.gstInclusiveRate = gstInclusiveRate;
	}

	/**
	 * Maps the BigDecimal GST rate to the GstPercentage column; it starts as null, so code reading
	 * it must handle an unset rate.
	 */
	@Column(name = "GstPercentage")
	public BigDecimal getGstPer() {
		return gstPer;
	}

	public void setGstPer(BigDecimal gstPer) {
		this.gstPer = gstPer;
	}

	/**
	 * Maps the gift voucher code to the GiftVoucherType column; a getter rename needs this
	 * annotation kept to hold the binding.
	 */
	@Column(name = "GiftVoucherType")
	public Integer getGiftVoucherCode() {
		return giftVoucherCode;
	}

	public void setGiftVoucherCode(Integer giftVoucherCode) {
		this.giftVoucherCode = giftVoucherCode;
	}

	/**
	 * Two byte entry settings whose values are not defined here; each only holds -128 to 127.
	 */
	public byte getAllowInstEntry() {
		return allowInstEntry;
	}

	public void setAllowInstEntry(byte allowInstEntry) {
		this.allowInstEntry = allowInstEntry;
	}

	public byte getAllowAfter360DaysEntry() {
		return allowAfter360DaysEntry;
	}

	public void setAllowAfter360DaysEntry(byte allowAfter360DaysEntry) {
		this.allowAfter360DaysEntry = allowAfter360DaysEntry;
	}
}
