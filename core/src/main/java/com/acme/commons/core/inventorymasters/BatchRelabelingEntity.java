/*
 * Maps one row of batch_relabeling_history, linking a document or voucher line to the batch it
 * touched, with that batch's item, category, unit, quantity, purity, rate and clubbed totals and
 * an entity code/value pair. Unlike the master entities it has a single generated key, ownCode, so
 * persisting each new instance adds a row instead of replacing one. Each other property is a plain
 * column read and written through its getter and setter.
 */
package com.acme.commons.core.inventorymasters;

import java.time.LocalDate;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A history row of an inventory batch relabelled by a document line: its batch, item and the attribute value set.
 */
@Entity
@Table(name = "batch_relabeling_history")
public class BatchRelabelingEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private long ownCode;
	private int tenantCode;
	private int compCode;
	private int finYearCode;
	/**
	 * documentOwnCode and voucherOwnCode are Long wrappers, so either link can be null, while
	 * voucherNo, lineItemNo and sequenceNo are primitives that read 0 when unset.
	 */
	private Long documentOwnCode;
	private String docNo;
	private Long voucherOwnCode;
	private String voucherSeries;
	private int voucherNo;
	private int lineItemNo;
	private int sequenceNo;
	/**
	 * A LocalDate has no time of day or zone, so only the calendar date is kept.
	 */
	private LocalDate relabelingDate;
	private int purpose;
	/**
	 * batchCode is a long, wider than the int item, category and unit codes next to it.
	 */
	private long batchCode;
	private String barcode;
	private int itemCode;
	private int scmItemCode;
	private int categoryCode;
	private int unitCode;
	private int entryClubPosition;
	private int valueCalculationMethod;
	private int entityCode;
	private int subEntityCode;
	/**
	 * Plain text values paired with entityCode and subEntityCode; no type conversion is applied to
	 * them.
	 */
	private String entityValue;
	private String entityLookupValue;
	/**
	 * Quantities, purity, rate and amounts are doubles, so they carry binary floating-point
	 * rounding; for example 0.1 + 0.2 gives 0.30000000000000004, and sums over many rows can drift
	 * in the last digits.
	 */
	private double qtyInUnitNet;
	private double purity;
	private double rate;
	private double itemAmount;
	/**
	 * The clubbed totals are primitives, so each reads 0.0 when never set and cannot be null.
	 */
	private double clubbedItemAmount;
	private double clubbedItemPackingQty;
	private double clubbedItemQtyUnit;
	private double clubbedServiceCharges;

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

	/**
	 * finYearCode sits beside tenantCode and compCode as an ordinary column; none of the three is
	 * part of the key.
	 */
	public int getFinYearCode() {
		return finYearCode;
	}

	public void setFinYearCode(int finYearCode) {
		this.finYearCode = finYearCode;
	}

	public Long getDocumentOwnCode() {
		return documentOwnCode;
	}

	public void setDocumentOwnCode(Long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}

	public String getDocNo() {
		return docNo;
	}

	public void setDocNo(String docNo) {
		this.docNo = docNo;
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

	public int getLineItemNo() {
		return lineItemNo;
	}

	public void setLineItemNo(int lineItemNo) {
		this.lineItemNo = lineItemNo;
	}

	public int getSequenceNo() {
		return sequenceNo;
	}

	public void setSequenceNo(int sequenceNo) {
		this.sequenceNo = sequenceNo;
	}

	public LocalDate getRelabelingDate() {
		return relabelingDate;
	}

	public void setRelabelingDate(LocalDate relabelingDate) {
		this.relabelingDate = relabelingDate;
	}

	public int getPurpose() {
		return purpose;
	}

	public void setPurpose(int purpose) {
		this.purpose = purpose;
	}

	public long getBatchCode() {
		return batchCode;
	}

	public void setBatchCode(long batchCode) {
		this.batchCode = batchCode;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public int getItemCode() {
		return itemCode;
	}

	public void setItemCode(int itemCode) {
		this.itemCode = itemCode;
	}

	public int getScmItemCode() {
		return scmItemCode;
	}

	public void setScmItemCode(int scmItemCode) {
		this.scmItemCode = scmItemCode;
	}

	public int getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(int categoryCode) {
		this.categoryCode = categoryCode;
	}

	public int getUnitCode() {
		return unitCode;
	}

	public void setUnitCode(int unitCode) {
		this.unitCode = unitCode;
	}

	public int getEntryClubPosition() {
		return entryClubPosition;
	}

	public void setEntryClubPosition(int entryClubPosition) {
		this.entryClubPosition = entryClubPosition;
	}

	public int getValueCalculationMethod() {
		return valueCalculationMethod;
	}

	public void setValueCalculationMethod(int valueCalculationMethod) {
		this.valueCalculationMethod = valueCalculationMethod;
	}

	public int getEntityCode() {
		return entityCode;
	}

	public void setEntityCode(int entityCode) {
		this.entityCode = entityCode;
	}

	public int getSubEntityCode() {
		return subEntityCode;
	}

	public void setSubEntityCode(int subEntityCode) {
		this.subEntityCode = subEntityCode;
	}

	public String getEntityValue() {
		return entityValue;
	}

	public void setEntityValue(String entityValue) {
		this.entityValue = entityValue;
	}

	public String getEntityLookupValue() {
		return entityLookupValue;
	}

	public void setEntityLookupValue(String entityLookupValue) {
		this.entityLookupValue = entityLookupValue;
	}

	public double getQtyInUnitNet() {
		return qtyInUnitNet;
	}

	public void setQtyInUnitNet(double qtyInUnitNet) {
		this.qtyInUnitNet = qtyInUnitNet;
	}

	public double getPurity() {
		return purity;
	}

	public void setPurity(double purity) {
		this.purity = purity;
	}

	public double getRate() {
		return rate;
	}

	public void setRate(double rate) {
		this.rate = rate;
	}

	public double getItemAmount() {
		return itemAmount;
	}

	public void setItemAmount(double itemAmount) {
		this.itemAmount = itemAmount;
	}

	public double getClubbedItemAmount() {
		return clubbedItemAmount;
	}

	public void setClubbedItemAmount(double clubbedItemAmount) {
		this.clubbedItemAmount = clubbedItemAmount;
	}

	public double getClubbedItemPackingQty() {
		return clubbedItemPackingQty;
	}

	public void setClubbedItemPackingQty(double clubbedItemPackingQty) {
		this.clubbedItemPackingQty = clubbedItemPackingQty;
	}

	public double getClubbedItemQtyUnit() {
		return clubbedItemQtyUnit;
	}

	public void setClubbedItemQtyUnit(double clubbedItemQtyUnit) {
		this.clubbedItemQtyUnit = clubbedItemQtyUnit;
	}

	public double getClubbedServiceCharges() {
		return clubbedServiceCharges;
	}

	public void setClubbedServiceCharges(double clubbedServiceCharges) {
		this.clubbedServiceCharges = clubbedServiceCharges;
	}
}
