/*
 * Maps one row of gold_deposite_details, a metal line of a gold deposit, as a JPA entity whose
 * annotations sit on the getters, so the provider reads and writes every column through these
 * getter and setter pairs. The row refers to other records only by plain numeric codes (document,
 * voucher, inventory, deposit order, item, category) with no mapped relations, so loading a line
 * never loads those records and callers keep the codes consistent. Quantities, purity and interest
 * are BigDecimal and may be null, while the codes and flags are primitives that read as 0 or false
 * until set.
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
 * A metal line of a gold deposit (deposited or returned).
 */
@Entity
@Table(name = "gold_deposite_details")
public class GoldDepositeDetails implements java.io.Serializable {

	/**
	 * Fixed so Java serialization does not derive a version from the shape of the class; adding or
	 * removing fields leaves this value unchanged.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Wrapper type so a line that has not been inserted yet has a null key; the database fills it
	 * on insert.
	 */
	private Long ownCode;
	private int tenantCode;
	private int compCode;
	private long documentOwnCode;
	private LocalDate documentDate;
	private long voucherOwnCode;
	private String voucherSeries;
	private int voucherNo;
	private int locationCode;
	private int lineItemNo;
	private long inventoryOwnCode;
	/**
	 * Holds the owning deposit's key as a bare long with no join, so the header is found by
	 * looking this code up; it reads as 0 until set.
	 */
	private long goldDepositeOrderOwnCode;
	private int itemCode;
	private int categoryCode;
	/**
	 * Kept as a byte, so only values from -128 to 127 fit; the meaning of each value is not
	 * defined in this class.
	 */
	private byte transactionType;
	private BigDecimal purity;
	private int purityCode;
	/**
	 * The quantity columns are independent stored values: nothing here computes net or fine from
	 * gross or from purity, so whoever sets them must keep them consistent.
	 */
	private BigDecimal qtyInPacking;
	private BigDecimal qtyInUnitGross;
	private BigDecimal qtyInUnitNet;
	private BigDecimal qtyInUnitFine;
	private BigDecimal paidInterest;
	/**
	 * A plain column; this class applies no filter, so queries must leave out cancelled lines
	 * themselves.
	 */
	private boolean cancelFlag;

	/**
	 * Annotations on the getter choose property access: columns are mapped from the getter and
	 * setter pairs, so renaming either one changes or breaks the mapped column. IDENTITY leaves
	 * the value to the database on insert.
	 */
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

	public long getDocumentOwnCode() {
		return documentOwnCode;
	}

	public void setDocumentOwnCode(long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}

	public LocalDate getDocumentDate() {
		return documentDate;
	}

	public void setDocumentDate(LocalDate documentDate) {
		this.documentDate = documentDate;
	}

	public long getVoucherOwnCode() {
		return voucherOwnCode;
	}

	public void setVoucherOwnCode(long voucherOwnCode) {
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

	public int getLocationCode() {
		return locationCode;
	}

	public void setLocationCode(int locationCode) {
		this.locationCode = locationCode;
	}

	public int getLineItemNo() {
		return lineItemNo;
	}

	public void setLineItemNo(int lineItemNo) {
		this.lineItemNo = lineItemNo;
	}

	public long getInventoryOwnCode() {
		return inventoryOwnCode;
	}

	public void setInventoryOwnCode(long inventoryOwnCode) {
		this.inventoryOwnCode = inventoryOwnCode;
	}

	public long getGoldDepositeOrderOwnCode() {
		return goldDepositeOrderOwnCode;
	}

	public void setGoldDepositeOrderOwnCode(long goldDepositeOrderOwnCode) {
		this.goldDepositeOrderOwnCode = goldDepositeOrderOwnCode;
	}

	public int getItemCode() {
		return itemCode;
	}

	public void setItemCode(int itemCode) {
		this.itemCode = itemCode;
	}

	public int getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(int categoryCode) {
		this.categoryCode = categoryCode;
	}

	public byte getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(byte transactionType) {
		this.transactionType = transactionType;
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

	public BigDecimal getQtyInPacking() {
		return qtyInPacking;
	}

	public void setQtyInPacking(BigDecimal qtyInPacking) {
		this.qtyInPacking = qtyInPacking;
	}

	public BigDecimal getQtyInUnitGross() {
		return qtyInUnitGross;
	}

	public void setQtyInUnitGross(BigDecimal qtyInUnitGross) {
		this.qtyInUnitGross = qtyInUnitGross;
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

	public BigDecimal getPaidInterest() {
		return paidInterest;
	}

	public void setPaidInterest(BigDecimal paidInterest) {
		this.paidInterest = paidInterest;
	}

	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
