/*
 * Maps one row of franchisee_average_rate with JPA property access, as @Id sits on getOwnCode.
 * Each row records a quantity of metal for one franchisee on one document date, in net and fine
 * units. It carries the item type, purity and purity code, a rate, a fine rate and an amount, plus
 * the document and voucher it came from. Nothing here derives any of rate, fine rate and amount
 * from the others, and each field is stored as set.
 */
package com.acme.scm.core.persistence;

import java.math.BigDecimal;
import java.time.LocalDate;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A franchisee's metal in or out at a rate, from which the franchisee's average rate is taken.
 */
@Entity
@Table(name = "franchisee_average_rate")
public class FranchiseeAverageRate implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * ownCode is a boxed Long filled by the identity column on insert, so a new instance reads
	 * null here until that insert has run.
	 */
	private Long ownCode;
	private int tenantCode;
	private int compCode;
	private int franchiseeCode;
	/**
	 * documentDate is a LocalDate, so no time of day or zone is kept.
	 */
	private LocalDate documentDate;
	/**
	 * documentOwnCode, voucherMasterCode and voucherOwnCode are boxed and may be null. voucherType
	 * and voucherNo are primitive ints and need a non-null column to load.
	 */
	private Long documentOwnCode;
	private int voucherType;
	private Integer voucherMasterCode;
	private Long voucherOwnCode;
	private String voucherSeries;
	private int voucherNo;
	/**
	 * transactionType is a byte, so only values from -128 to 127 fit.
	 */
	private byte transactionType;
	private BigDecimal qtyInUnitNet;
	private BigDecimal qtyInUnitFine;
	private int itemType;
	/**
	 * purity holds the value and purityCode the master code. Both are stored, and nothing here
	 * checks that they agree.
	 */
	private BigDecimal purity;
	private int purityCode;
	private BigDecimal rate;
	private BigDecimal fineRate;
	private BigDecimal amount;
	private String narration;
	/**
	 * sequenceNo is a primitive long set only through its setter, and no generator fills it as one
	 * does ownCode.
	 */
	private long sequenceNo;
	/**
	 * cancelFlag is primitive, so a new row reads false until it is set.
	 */
	private boolean cancelFlag;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(Long ownCode) {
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

	public int getFranchiseeCode() {
		return franchiseeCode;
	}

	public void setFranchiseeCode(int franchiseeCode) {
		this.franchiseeCode = franchiseeCode;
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

	public int getVoucherType() {
		return voucherType;
	}

	public void setVoucherType(int voucherType) {
		this.voucherType = voucherType;
	}

	public Integer getVoucherMasterCode() {
		return voucherMasterCode;
	}

	public void setVoucherMasterCode(Integer voucherMasterCode) {
		this.voucherMasterCode = voucherMasterCode;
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

	public byte getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(byte transactionType) {
		this.transactionType = transactionType;
	}

	public BigDecimal getQtyInUnitNet() {
		return qtyInUnitNet;
	}

	public void setQtyInUnitNet(BigDecimal qtyInUnitNet) {
		this.qtyInUnitNet = qtyInUnitNet;
	}

	public BigDecimal getQtyInUnitFine() {
		return qtyInUnitFine;
	}

	public void setQtyInUnitFine(BigDecimal qtyInUnitFine) {
		this.qtyInUnitFine = qtyInUnitFine;
	}

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public BigDecimal getPurity() {
		return purity;
	}

	public void setPurity(BigDecimal purity) {
		this.purity = purity;
	}

	public int getPurityCode() {
		return purityCode;
	}

	public void setPurityCode(int purityCode) {
		this.purityCode = purityCode;
	}

	public BigDecimal getRate() {
		return rate;
	}

	public void setRate(BigDecimal rate) {
		this.rate = rate;
	}

	public BigDecimal getFineRate() {
		return fineRate;
	}

	public void setFineRate(BigDecimal fineRate) {
		this.fineRate = fineRate;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public String getNarration() {
		return narration;
	}

	public void setNarration(String narration) {
		this.narration = narration;
	}

	public long getSequenceNo() {
		return sequenceNo;
	}

	public void setSequenceNo(long sequenceNo) {
		this.sequenceNo = sequenceNo;
	}

	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
