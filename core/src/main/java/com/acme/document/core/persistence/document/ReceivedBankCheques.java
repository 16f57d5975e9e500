/*
 * JPA entity for one row of received_bank_cheques, recording a received cheque, the document and
 * payment detail it belongs to, and its progress through deposit, clearing, bounce and
 * cancellation. Hibernate reads and writes every property through the getter and setter pairs
 * below. Each non-null column is held in a primitive field. Nullable dates and strings are held in
 * reference types, so null means no value. The class keeps no rules between the flags, dates and
 * linked document codes; callers set them together.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;
import org.hibernate.annotations.Type;

@Entity
@Table(name = "received_bank_cheques")
@SelectBeforeUpdate
@DynamicUpdate
public class ReceivedBankCheques implements Serializable, BaseEntityForDocument {

	/**
	 * Stays 0 on a new instance until the insert, when the database's identity column supplies the
	 * value.
	 */
	private long ownCode;
	private int finYearCode;
	private int compCode;
	private int tenantCode;
	private long documentOwnCode;
	private long chequeNo;
	private LocalDate chequeDate;
	private int partyBankCode;
	private int partyBankBranchCode;
	private BigDecimal amount;
	private long paymentDetailOwnCode;
	/**
	 * These three flags are stored independently; nothing here stops, say, isCleared and isBounced
	 * both being true.
	 */
	private boolean isDeposited;
	private boolean isBounced;
	private boolean isCleared;
	private LocalDate depositionDate;
	private long depositeDocOwnCode;
	private LocalDate reconciliationDate;
	private long bounceDocOwnCode;
	private int ourBankCode;
	/**
	 * Held as a byte rather than a boolean, so it is read and written as a small number and
	 * comparisons must use numeric values.
	 */
	private byte isCancelled;
	private long copyOfDepositedDocOwnCode;
	private String customerName;
	private LocalDate documentDate;
	private String voucherSeries;
	private int voucherNo;
	private int chqInHandAccount;
	private long copyOfBouncedDocOwnCode;

	public ReceivedBankCheques() {
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "OwnCode", unique = true, nullable = false)
	public long getOwnCode() {
		return this.ownCode;
	}

	/**
	 * Hibernate calls this after the insert to store the generated key.
	 */
	public void setOwnCode(long ownCode) {
		this.ownCode = ownCode;
	}

	public int getFinYearCode() {
		return this.finYearCode;
	}

	public void setFinYearCode(int finYearCode) {
		this.finYearCode = finYearCode;
	}

	@Column(name = "CompCode", nullable = false)
	public int getCompCode() {
		return this.compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	@Column(name = "TenantCode", nullable = false)
	public int getTenantCode() {
		return this.tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Column(name = "DocumentOwnCode", nullable = false)
	public long getDocumentOwnCode() {
		return this.documentOwnCode;
	}

	public void setDocumentOwnCode(long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}

	@Column(name = "ChequeNo", nullable = false)
	public long getChequeNo() {
		return this.chequeNo;
	}

	public void setChequeNo(long chequeNo) {
		this.chequeNo = chequeNo;
	}

	@Column(name = "ChequeDate")
	@Type(type = "org.hibernate.type.LocalDateType")
	public LocalDate getChequeDate() {
		return this.chequeDate;
	}

	public void setChequeDate(LocalDate chequeDate) {
		this.chequeDate = chequeDate;
	}

	@Column(name = "PartyBankCode", nullable = false)
	public int getPartyBankCode() {
		return this.partyBankCode;
	}

	public void setPartyBankCode(int partyBankCode) {
		this.partyBankCode = partyBankCode;
	}

	@Column(name = "PartyBankBranchCode", nullable = false)
	public int getPartyBankBranchCode() {
		return this.partyBankBranchCode;
	}

	public void setPartyBankBranchCode(int partyBankBranchCode) {
		this.partyBankBranchCode = partyBankBranchCode;
	}

	/**
	 * Precision and scale affect only the generated schema; on an existing table the column
	 * definition decides the rounding on save.
	 */
	@Column(name = "Amount", nullable = false, precision = 15, scale = 2)
	public BigDecimal getAmount() {
		return this.amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	@Column(name = "PaymentDetailOwnCode", nullable = false)
	public long getPaymentDetailOwnCode() {
		return this.paymentDetailOwnCode;
	}

	public void setPaymentDetailOwnCode(long paymentDetailOwnCode) {
		this.paymentDetailOwnCode = paymentDetailOwnCode;
	}

	@Column(name = "IsDeposited", nullable = false)
	public boolean isIsDeposited() {
		return this.isDeposited;
	}

	public void setIsDeposited(boolean isDeposited) {
		this.isDeposited = isDeposited;
	}

	@Column(name = "IsBounced", nullable = false)
	public boolean isIsBounced() {
		return this.isBounced;
	}

	public void setIsBounced(boolean isBounced) {
		this.isBounced = isBounced;
	}

	@Column(name = "IsCleared", nullable = false)
	public boolean isIsCleared() {
		return this.isCleared;
	}

	public void setIsCleared(boolean isCleared) {
		this.isCleared = isCleared;
	}

	@Column(name = "DepositionDate")
	@Type(type = "org.hibernate.type.LocalDateType")
	public LocalDate getDepositionDate() {
		return this.depositionDate;
	}

	public void setDepositionDate(LocalDate depositionDate) {
		this.depositionDate = depositionDate;
	}

	/**
	 * As a non-null primitive column, a cheque with no deposit document still stores a number, 0
	 * unless set.
	 */
	@Column(name = "DepositeDocOwnCode", nullable = false)
	public long getDepositeDocOwnCode() {
		return this.depositeDocOwnCode;
	}

	public void setDepositeDocOwnCode(long depositeDocOwnCode) {
		this.depositeDocOwnCode = depositeDocOwnCode;
	}

	@Column(name = "ReconciliationDate")
	@Type(type = "org.hibernate.type.LocalDateType")
	public LocalDate getReconciliationDate() {
		return this.reconciliationDate;
	}

	public void setReconciliationDate(LocalDate reconciliationDate) {
		this.reconciliationDate = reconciliationDate;
	}

	@Column(name = "BounceDocOwnCode", nullable = false)
	public long getBounceDocOwnCode() {
		return this.bounceDocOwnCode;
	}

	public void setBounceDocOwnCode(long bounceDocOwnCode) {
		this.bounceDocOwnCode = bounceDocOwnCode;
	}

	@Column(name = "OurBankCode", nullable = false)
	public int getOurBankCode() {
		return this.ourBankCode;
	}

	public void setOurBankCode(int ourBankCode) {
		this.ourBankCode = ourBankCode;
	}

	@Column(name = "CopyOfDepositedDocOwnCode", nullable = false)
	public long getCopyOfDepositedDocOwnCode() {
		return this.copyOfDepositedDocOwnCode;
	}

	public void setCopyOfDepositedDocOwnCode(long copyOfDepositedDocOwnCode) {
		this.copyOfDepositedDocOwnCode = copyOfDepositedDocOwnCode;
	}

	@Column(name = "IsCancelled", nullable = false)
	public byte getIsCancelled() {
		return this.isCancelled;
	}

	public void setIsCancelled(byte isCancelled) {
		this.isCancelled = isCancelled;
	}

	@Column(name = "CustomerName")
	public String getCustomerName() {
		return this.customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	/**
	 * The only date column declared non-null, yet it is held in a LocalDate, so leaving it null on
	 * save leaves the outcome to the database constraint.
	 */
	@Column(name = "DocumentDate", nullable = false)
	public LocalDate getDocumentDate() {
		return this.documentDate;
	}

	public void setDocumentDate(LocalDate documentDate) {
		this.documentDate = documentDate;
	}

	@Column(name = "VoucherSeries")
	public String getVoucherSeries() {
		return this.voucherSeries;
	}

	public void setVoucherSeries(String voucherSeries) {
		this.voucherSeries = voucherSeries;
	}

	@Column(name = "VoucherNo", nullable = false)
	public int getVoucherNo() {
		return this.voucherNo;
	}

	public void setVoucherNo(int voucherNo) {
		this.voucherNo = voucherNo;
	}

	/**
	 * Mapped by default like finYearCode, with no explicit column name or nullability.
	 */
	public int getChqInHandAccount() {
		return this.chqInHandAccount;
	}

	public void setChqInHandAccount(int chqInHandAccount) {
		this.chqInHandAccount = chqInHandAccount;
	}

	/**
	 * Paired with copyOfDepositedDocOwnCode; both are plain long codes, not associations, so no
	 * related entity is loaded or checked.
	 */
	@Column(name = "CopyOfBouncedDocOwnCode", nullable = false)
	public long getCopyOfBouncedDocOwnCode() {
		return this.copyOfBouncedDocOwnCode;
	}

	public void setCopyOfBouncedDocOwnCode(long copyOfBouncedDocOwnCode) {
		this.copyOfBouncedDocOwnCode = copyOfBouncedDocOwnCode;
	}

}
