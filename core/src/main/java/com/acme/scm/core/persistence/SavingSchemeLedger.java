/*
 * JPA entity for one row of the saving scheme ledger table. The @Id sits on getOwnCode, so the
 * entity is mapped through its getters, and each getter/setter pair becomes a column under default
 * naming; renaming a property renames the column the mapping expects. A row links to its scheme
 * through savingSchemeMainOwnCode and, optionally, to a document through documentOwnCode.
 */
package com.acme.scm.core.persistence;

import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * An entry of a saving scheme's ledger, as read by queries.
 */
@Entity
@Table(name = "saving_scheme_ledger")
public class SavingSchemeLedger implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private long ownCode;
	private int tenantCode;
	private int compCode;
	/**
	 * Primitive, so this column cannot be null: a null stored there would fail to load into the
	 * field.
	 */
	private long savingSchemeMainOwnCode;
	/**
	 * Boxed, unlike the scheme link, so a ledger entry may have no document; null here means there
	 * is none.
	 */
	private Long documentOwnCode;
	private String orderNo;
	/**
	 * Kept as a raw one-byte code; this class maps it to no named values.
	 */
	private byte transactionType;
	/**
	 * The money and metal figures are BigDecimal. They keep the scale read from the database and
	 * are null when their column is null, so readers must check before doing arithmetic.
	 */
	private BigDecimal advance;
	private BigDecimal metal;
	private BigDecimal otherCharges;
	private BigDecimal cashAmount;
	private BigDecimal installmentAmount;
	private String paymentMode;
	/**
	 * The property name comes from isCancelflag as cancelflag, in lower case, and queries on this
	 * entity must use that spelling.
	 */
	private boolean cancelflag;

	/**
	 * The database's identity column assigns the key on insert. Until then the primitive reads 0,
	 * so an unsaved entry cannot be told apart from one with key 0.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public long getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(long ownCode) {
		this.ownCode = ownCode;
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

	public long getSavingSchemeMainOwnCode() {
		return savingSchemeMainOwnCode;
	}

	public void setSavingSchemeMainOwnCode(long savingSchemeMainOwnCode) {
		this.savingSchemeMainOwnCode = savingSchemeMainOwnCode;
	}

	public Long getDocumentOwnCode() {
		return documentOwnCode;
	}

	public void setDocumentOwnCode(Long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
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

	public BigDecimal getOtherCharges() {
		return otherCharges;
	}

	public void setOtherCharges(BigDecimal otherCharges) {
		this.otherCharges = otherCharges;
	}

	public BigDecimal getCashAmount() {
		return cashAmount;
	}

	public void setCashAmount(BigDecimal cashAmount) {
		this.cashAmount = cashAmount;
	}

	public BigDecimal getInstallmentAmount() {
		return installmentAmount;
	}

	public void setInstallmentAmount(BigDecimal installmentAmount) {
		this.installmentAmount = installmentAmount;
	}

	public String getPaymentMode() {
		return paymentMode;
	}

	public void setPaymentMode(String paymentMode) {
		this.paymentMode = paymentMode;
	}

	public boolean isCancelflag() {
		return cancelflag;
	}

	public void setCancelflag(boolean cancelflag) {
		this.cancelflag = cancelflag;
	}
}
