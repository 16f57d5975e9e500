/*
 * Describes one line of a gold deposit document: the document and voucher keys, the location,
 * item, category and purity it concerns, and its quantities. GoldDepositeMainModel holds a list of
 * these objects and carries the same tenant, company, document and voucher fields. Nothing here
 * links a line back to its parent object or checks that the repeated keys match.
 */
package com.acme.common.service.model;

import java.math.BigDecimal;
import java.time.LocalDate;

public class GoldDepositeDetailsModel {

	/**
	 * Every numeric key is a primitive that starts at 0, so an unset key reads as 0 rather than
	 * null.
	 */
	private int tenantCode;
	private int compCode;
	private long documentOwnCode;
	/**
	 * documentDate is a LocalDate here, while the redemption model and the maturity date on the
	 * main model hold dates as String.
	 */
	private LocalDate documentDate;
	private long voucherOwnCode;
	private String voucherSeries;
	private int voucherNo;
	private int locationCode;
	/**
	 * Nothing here checks lineItemNo for uniqueness among the lines of one document.
	 */
	private int lineItemNo;
	private long inventoryOwnCode;
	/**
	 * A long key held independently of documentOwnCode and inventoryOwnCode. Casting any of these
	 * to int drops the high bits for values above 2147483647.
	 */
	private long goldDepositeOrderOwnCode;
	private int itemCode;
	private int categoryCode;
	/**
	 * transactionType is a byte, so only -128 to 127 fit. An int cast into it wraps; for example,
	 * 200 becomes -56.
	 */
	private byte transactionType;
	/**
	 * purity is a BigDecimal held beside purityCode. The two are set separately, and nothing here
	 * keeps them in step.
	 */
	private BigDecimal purity;
	private int purityCode;
	/**
	 * The four quantities are doubles, so sums across many lines carry binary rounding; for
	 * example, 0.1 + 0.2 gives 0.30000000000000004.
	 */
	private double qtyInPacking;
	private double qtyInUnitGross;
	private double qtyInUnitNet;
	private double qtyInUnitFine;
	/**
	 * paidInterest is also a double, while purity is BigDecimal, so values in this class use two
	 * numeric types and combining them needs a conversion.
	 */
	private double paidInterest;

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

	public double getQtyInPacking() {
		return qtyInPacking;
	}

	public void setQtyInPacking(double qtyInPacking) {
		this.qtyInPacking = qtyInPacking;
	}

	public double getQtyInUnitGross() {
		return qtyInUnitGross;
	}

	public void setQtyInUnitGross(double qtyInUnitGross) {
		this.qtyInUnitGross = qtyInUnitGross;
	}

	public double getQtyInUnitNet() {
		return qtyInUnitNet;
	}

	public void setQtyInUnitNet(double qtyInUnitNet) {
		this.qtyInUnitNet = qtyInUnitNet;
	}

	public double getQtyInUnitFine() {
		return qtyInUnitFine;
	}

	public void setQtyInUnitFine(double qtyInUnitFine) {
		this.qtyInUnitFine = qtyInUnitFine;
	}

	public double getPaidInterest() {
		return paidInterest;
	}

	public void setPaidInterest(double paidInterest) {
		this.paidInterest = paidInterest;
	}
}
