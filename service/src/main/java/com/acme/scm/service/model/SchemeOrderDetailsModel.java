/*
 * Holds one entry of a scheme ledger as a plain bean with no logic. Amounts, metal, purity, rate
 * and benefits are BigDecimal and start null. The counters and flags are primitives and start at 0
 * or false. The class does not compute or check any relation between the amounts.
 */
package com.acme.scm.service.model;

import java.math.BigDecimal;
import java.time.LocalDate;

/**
 * An entry of a saving scheme's ledger as printed (instalments, metal, benefits).
 */
public class SchemeOrderDetailsModel {

	/**
	 * A primitive long, so an unset value reads 0.
	 */
	private long documentOwnCode;
	private LocalDate date;
	private String voucherNo;
	/**
	 * This and the other BigDecimal fields are null until set, so arithmetic on them needs a null
	 * check.
	 */
	private BigDecimal advance;
	private BigDecimal metal;
	private BigDecimal metalBooked;
	private BigDecimal purity;
	private BigDecimal rate;
	/**
	 * A plain int count with no range check, so a negative value is stored as given.
	 */
	private int lateDays;
	/**
	 * A byte, holding -128 to 127; this class does not interpret the value.
	 */
	private byte transactionType;
	private BigDecimal installmentAmount;
	private BigDecimal benefitPoint;
	private BigDecimal benefitValue;
	/**
	 * Returned and cancelled are separate flags, and both can be true at once.
	 */
	private boolean returned;
	/**
	 * The lowercase f makes the bean property name "cancelflag", matching isCancelflag and
	 * setCancelflag.
	 */
	private boolean cancelflag;

	public long getDocumentOwnCode() {
		return documentOwnCode;
	}

	public void setDocumentOwnCode(long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}

	public LocalDate getDate() {
		return date;
	}

	public void setDate(LocalDate date) {
		this.date = date;
	}

	public String getVoucherNo() {
		return voucherNo;
	}

	public void setVoucherNo(String voucherNo) {
		this.voucherNo = voucherNo;
	}

	public BigDecimal getAdvance() {
		return advance;
	}

	public void setAdvance(BigDecimal advance) {
		this.advance = advance;
	}

	public BigDecimal getMetal() {
		return metal;
	}

	public void setMetal(BigDecimal metal) {
		this.metal = metal;
	}

	public BigDecimal getMetalBooked() {
		return metalBooked;
	}

	public void setMetalBooked(BigDecimal metalBooked) {
		this.metalBooked = metalBooked;
	}

	public BigDecimal getPurity() {
		return purity;
	}

	public void setPurity(BigDecimal purity) {
		this.purity = purity;
	}

	public BigDecimal getRate() {
		return rate;
	}

	public void setRate(BigDecimal rate) {
		this.rate = rate;
	}

	public int getLateDays() {
		return lateDays;
	}

	public void setLateDays(int lateDays) {
		this.lateDays = lateDays;
	}

	public byte getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(byte transactionType) {
		this.transactionType = transactionType;
	}

	public BigDecimal getInstallmentAmount() {
		return installmentAmount;
	}

	public void setInstallmentAmount(BigDecimal installmentAmount) {
		this.installmentAmount = installmentAmount;
	}

	public BigDecimal getBenefitPoint() {
		return benefitPoint;
	}

	public void setBenefitPoint(BigDecimal benefitPoint) {
		this.benefitPoint = benefitPoint;
	}

	public BigDecimal getBenefitValue() {
		return benefitValue;
	}

	public void setBenefitValue(BigDecimal benefitValue) {
		this.benefitValue = benefitValue;
	}

	public boolean isReturned() {
		return returned;
	}

	public void setReturned(boolean returned) {
		this.returned = returned;
	}

	public boolean isCancelflag() {
		return cancelflag;
	}

	public void setCancelflag(boolean cancelflag) {
		this.cancelflag = cancelflag;
	}
}
