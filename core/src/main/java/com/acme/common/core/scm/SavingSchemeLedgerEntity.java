/*
 * Maps one row of saving_scheme_ledger: one entry of a saving scheme, tied to its scheme only by
 * the schemeMainOwnCode value, which @Column maps to the SavingSchemeMainOwnCode column. Property
 * access applies because @Id sits on getOwnCode, and no getter is @Transient, so every
 * getter/setter pair is a persisted column; two getters carry @Column to rename their columns.
 * Money, metal and instalment figures are stored as set and are neither computed nor cross-checked
 * within the class.
 */
package com.acme.common.core.scm;

import java.math.BigDecimal;
import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * An instalment, advance or redemption entry of a saving scheme.
 */
@Entity
@Table(name = "saving_scheme_ledger")
public class SavingSchemeLedgerEntity implements java.io.Serializable {

	/**
	 * Fixed version for Java serialization of this entity.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Null until the insert, when IDENTITY has the database assign the key.
	 */
	private Long ownCode;
	/**
	 * A primitive long, so an entry built without setting it carries 0, and JPA writes 0 rather
	 * than NULL.
	 */
	private long schemeMainOwnCode;
	private int tenantCode;
	private int compCode;
	private int applicationCode;
	private int installationCode;
	private LocalDate documentDate;
	private Long documentOwnCode;
	/**
	 * The property is named cancelflag with a lower-case f (getter isCancelflag), so its default
	 * column name follows that spelling, unlike the cancelFlag property of the other entities.
	 */
	private boolean cancelflag;
	private int itemType;
	private double advance;
	private double metal;
	private double metalBooked;
	private double otherCharges;
	private double rate;
	private double purity;
	/**
	 * tax and taxOnAdvance are independent columns; neither is derived from advance here.
	 */
	private double tax;
	private double taxOnAdvance;
	private double cashAmount;
	/**
	 * Stored as given; nothing here derives it from documentDate.
	 */
	private int lateDays;
	/**
	 * month and year are plain ints with no range check, so a value such as 13 is accepted and
	 * stored.
	 */
	private int month;
	private int year;
	private String orderNo;
	/**
	 * A byte code stored as given, holding -128 to 127.
	 */
	private byte transactionType;
	/**
	 * returned and returnedInstallmentOwnCode are set independently; the primitive long reads 0
	 * when unset and cannot load a NULL column.
	 */
	private boolean returned;
	private long returnedInstallmentOwnCode;
	/**
	 * installmentCount, installmentAmount and installmentNo are stored as given; installmentNo,
	 * for example, is not checked against installmentCount.
	 */
	private int installmentCount;
	private double installmentAmount;
	private int installmentNo;
	private boolean orderComplete;
	private boolean orderCancelled;
	/**
	 * A BigDecimal, so it may be null and keeps exact decimal digits, unlike the double amounts
	 * above; BigDecimal.equals treats 1.0 and 1.00 as different.
	 */
	private BigDecimal benefitValue;
	private int salesMan;
	private String paymentMode;
	/**
	 * The voucher Integer and Long fields may be null; voucherNo and lineNo are primitives that
	 * read 0 when unset.
	 */
	private Integer voucherMasterCode;
	private Integer voucherTypeCode;
	private Long voucherOwnCode;
	private String voucherSeries;
	private int voucherNo;
	private int lineNo;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(Long ownCode) {
		this.ownCode = ownCode;
	}

	/**
	 * Renames the column, so SQL on the table uses SavingSchemeMainOwnCode while JPQL uses the
	 * property name schemeMainOwnCode.
	 */
	@Column(name = "SavingSchemeMainOwnCode")
	public long getSchemeMainOwnCode() {
		return schemeMainOwnCode;
	}

	public void setSchemeMainOwnCode(long schemeMainOwnCode) {
		this.schemeMainOwnCode = schemeMainOwnCode;
	}

	public int getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	public int getApplicationCode() {
		return applicationCode;
	}

	public void setApplicationCode(int applicationCode) {
		this.applicationCode = applicationCode;
	}

	public int getInstallationCode() {
		return installationCode;
	}

	public void setInstallationCode(int installationCode) {
		this.installationCode = installationCode;
	}

	public LocalDate getDocumentDate() {
		return documentDate;
	}

	public void setDocumentDate(LocalDate documentDate) {
		this.documentDate = documentDate;
	}

	public Long getDocumentOwnCode() {
		return documentOwnCode;
	}

	public void setDocumentOwnCode(Long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}

	public boolean isCancelflag() {
		return cancelflag;
	}

	public void setCancelflag(boolean cancelflag) {
		this.cancelflag = cancelflag;
	}

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public double getAdvance() {
		return advance;
	}

	public void setAdvance(double advance) {
		this.advance = advance;
	}

	public double getMetal() {
		return metal;
	}

	public void setMetal(double metal) {
		this.metal = metal;
	}

	public double getMetalBooked() {
		return metalBooked;
	}

	public void setMetalBooked(double metalBooked) {
		this.metalBooked = metalBooked;
	}

	public double getOtherCharges() {
		return otherCharges;
	}

	public void setOtherCharges(double otherCharges) {
		this.otherCharges = otherCharges;
	}

	public double getRate() {
		return rate;
	}

	public void setRate(double rate) {
		this.rate = rate;
	}

	public double getPurity() {
		return purity;
	}

	public void setPurity(double purity) {
		this.purity = purity;
	}

	public double getTax() {
		return tax;
	}

	public void setTax(double tax) {
		this.tax = tax;
	}

	public double getTaxOnAdvance() {
		return taxOnAdvance;
	}

	public void setTaxOnAdvance(double taxOnAdvance) {
		this.taxOnAdvance = taxOnAdvance;
	}

	public double getCashAmount() {
		return cashAmount;
	}

	public void setCashAmount(double cashAmount) {
		this.cashAmount = cashAmount;
	}

	public int getLateDays() {
		return lateDays;
	}

	public void setLateDays(int lateDays) {
		this.lateDays = lateDays;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public byte getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(byte transactionType) {
		this.transactionType = transactionType;
	}

	public boolean isReturned() {
		return returned;
	}

	public void setReturned(boolean returned) {
		this.returned = returned;
	}

	public long getReturnedInstallmentOwnCode() {
		return returnedInstallmentOwnCode;
	}

	public void setReturnedInstallmentOwnCode(long returnedInstallmentOwnCode) {
		this.returnedInstallmentOwnCode = returnedInstallmentOwnCode;
	}

	public int getInstallmentCount() {
		return installmentCount;
	}

	public void setInstallmentCount(int installmentCount) {
		this.installmentCount = installmentCount;
	}

	public double getInstallmentAmount() {
		return installmentAmount;
	}

	public void setInstallmentAmount(double installmentAmount) {
		this.installmentAmount = installmentAmount;
	}

	public int getInstallmentNo() {
		return installmentNo;
	}

	public void setInstallmentNo(int installmentNo) {
		this.installmentNo = installmentNo;
	}

	public boolean isOrderComplete() {
		return orderComplete;
	}

	public void setOrderComplete(boolean orderComplete) {
		this.orderComplete = orderComplete;
	}

	public boolean isOrderCancelled() {
		return orderCancelled;
	}

	public void setOrderCancelled(boolean orderCancelled) {
		this.orderCancelled = orderCancelled;
	}

	public BigDecimal getBenefitValue() {
		return benefitValue;
	}

	public void setBenefitValue(BigDecimal benefitValue) {
		this.benefitValue = benefitValue;
	}

	/**
	 * The column is Salesman while the property is salesMan; JPQL queries use salesMan.
	 */
	@Column(name = "Salesman")
	public int getSalesMan() {
		return salesMan;
	}

	public void setSalesMan(int salesMan) {
		this.salesMan = salesMan;
	}

	public String getPaymentMode() {
		return paymentMode;
	}

	public void setPaymentMode(String paymentMode) {
		this.paymentMode = paymentMode;
	}

	public Integer getVoucherMasterCode() {
		return voucherMasterCode;
	}

	public void setVoucherMasterCode(Integer voucherMasterCode) {
		this.voucherMasterCode = voucherMasterCode;
	}

	public Integer getVoucherTypeCode() {
		return voucherTypeCode;
	}

	public void setVoucherTypeCode(Integer voucherTypeCode) {
		this.voucherTypeCode = voucherTypeCode;
	}

	public Long getVoucherOwnCode() {
		return voucherOwnCode;
	}

	public void setVoucherOwnCode(Long voucherOwnCode) {
		this.voucherOwnCode = voucherOwnCode;
	}

	public String getVoucherSeries() {
		return voucherSeries;
	}

	public void setVoucherSeries(String voucherSeries) {
		this.voucherSeries = voucherSeries;
	}

	public int getVoucherNo() {
		return voucherNo;
	}

	public void setVoucherNo(int voucherNo) {
		this.voucherNo = voucherNo;
	}

	public int getLineNo() {
		return lineNo;
	}

	public void setLineNo(int lineNo) {
		this.lineNo = lineNo;
	}
}
