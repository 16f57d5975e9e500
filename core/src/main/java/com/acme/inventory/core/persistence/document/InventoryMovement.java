/*
 * Maps one row of inventory_movement with JPA property access, since @Id sits on getOwnCode.
 * Mapping annotations therefore belong on getters, and each getter name gives a column unless
 * @Column overrides it, as for chargeableUnitQty and cancelFlag. A row ties a quantity of an item
 * at a location and batch to a document line. The link runs through the document and voucher own
 * codes, the line block, line and sequence numbers, and the voucher series, number and financial
 * year. Quantities are kept in packing, gross, net and fine units.
 */
package com.acme.inventory.core.persistence.document;

import java.math.BigDecimal;
import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A stock movement row of the inventory engine as read back (the written form is InventoryMovementEntity).
 */
@Entity
@Table(name = "inventory_movement")
public class InventoryMovement implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private long ownCode;
	private int tenantCode;
	private int compCode;
	/**
	 * documentOwnCode and voucherOwnCode are boxed, so a row loads with either column null. The
	 * other codes are primitives and need a non-null column to load.
	 */
	private Long documentOwnCode;
	private Long voucherOwnCode;
	/**
	 * lineItemBlockNo, transactionType and entryClubPosition are bytes, so each holds only values
	 * from -128 to 127.
	 */
	private byte lineItemBlockNo;
	/**
	 * The line block, line and sequence numbers place the movement within its document, but
	 * nothing in this mapping makes that combination unique.
	 */
	private int lineItemNo;
	private int sequenceNo;
	private byte transactionType;
	private byte entryClubPosition;
	private int itemCode;
	private int scmItemCode;
	private int locationCode;
	/**
	 * batchCode and inventoryReferenceCode are plain longs, not relations, so this mapping joins
	 * nothing through them and checks no foreign key.
	 */
	private long batchCode;
	private long inventoryReferenceCode;
	private BigDecimal qtyInPacking;
	private BigDecimal qtyInUnitGross;
	private BigDecimal qtyInUnitNet;
	/**
	 * documentDate is a LocalDate, so no time of day or zone is kept.
	 */
	private LocalDate documentDate;
	private String voucherSeries;
	private int voucherNo;
	private int finYearCode;
	private int documentTemplateCode;
	private int categoryCode;
	private String tag;
	private BigDecimal qtyInUnitFine;
	/**
	 * clubbedItemQtyInUnit is stored on its own column, and nothing here computes it from the
	 * other quantities.
	 */
	private BigDecimal clubbedItemQtyInUnit;
	/**
	 * rate and itemAmount are stored side by side, and nothing here checks one against the other
	 * or against the quantities.
	 */
	private BigDecimal rate;
	private BigDecimal itemAmount;
	private BigDecimal purity;
	private BigDecimal chargeableUnitQty;
	/**
	 * cancelFlag is primitive, so a null skipInReport value cannot be loaded into it.
	 */
	private boolean cancelFlag;
	/**
	 * The break quantities are separate columns beside the movement quantities, one each for
	 * gross, net and packing, with none for fine.
	 */
	private BigDecimal breakQtyInUnitGross;
	private BigDecimal breakQtyInUnitNet;
	private BigDecimal breakPackingQty;
	private int labelNo;
	/**
	 * voucherTypeCode is boxed, so it reads null when its column is null. The int codes around it
	 * would instead fail to load from a null column.
	 */
	private Integer voucherTypeCode;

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

	public Long getDocumentOwnCode() {
		return documentOwnCode;
	}

	public void setDocumentOwnCode(Long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}

	public Long getVoucherOwnCode() {
		return voucherOwnCode;
	}

	public void setVoucherOwnCode(Long voucherOwnCode) {
		this.voucherOwnCode = voucherOwnCode;
	}

	public byte getLineItemBlockNo() {
		return lineItemBlockNo;
	}

	public void setLineItemBlockNo(byte lineItemBlockNo) {
		this.lineItemBlockNo = lineItemBlockNo;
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

	public byte getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(byte transactionType) {
		this.transactionType = transactionType;
	}

	public byte getEntryClubPosition() {
		return entryClubPosition;
	}

	public void setEntryClubPosition(byte entryClubPosition) {
		this.entryClubPosition = entryClubPosition;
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

	public int getLocationCode() {
		return locationCode;
	}

	public void setLocationCode(int locationCode) {
		this.locationCode = locationCode;
	}

	public long getBatchCode() {
		return batchCode;
	}

	public void setBatchCode(long batchCode) {
		this.batchCode = batchCode;
	}

	public long getInventoryReferenceCode() {
		return inventoryReferenceCode;
	}

	public void setInventoryReferenceCode(long inventoryReferenceCode) {
		this.inventoryReferenceCode = inventoryReferenceCode;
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

	public LocalDate getDocumentDate() {
		return documentDate;
	}

	public void setDocumentDate(LocalDate documentDate) {
		this.documentDate = documentDate;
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

	public int getFinYearCode() {
		return finYearCode;
	}

	public void setFinYearCode(int finYearCode) {
		this.finYearCode = finYearCode;
	}

	public int getDocumentTemplateCode() {
		return documentTemplateCode;
	}

	public void setDocumentTemplateCode(int documentTemplateCode) {
		this.documentTemplateCode = documentTemplateCode;
	}

	public int getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(int categoryCode) {
		this.categoryCode = categoryCode;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public BigDecimal getQtyInUnitFine() {
		return qtyInUnitFine;
	}

	public void setQtyInUnitFine(BigDecimal qtyInUnitFine) {
		this.qtyInUnitFine = qtyInUnitFine;
	}

	public BigDecimal getClubbedItemQtyInUnit() {
		return clubbedItemQtyInUnit;
	}

	public void setClubbedItemQtyInUnit(BigDecimal clubbedItemQtyInUnit) {
		this.clubbedItemQtyInUnit = clubbedItemQtyInUnit;
	}

	public BigDecimal getRate() {
		return rate;
	}

	public void setRate(BigDecimal rate) {
		this.rate = rate;
	}

	public BigDecimal getItemAmount() {
		return itemAmount;
	}

	public void setItemAmount(BigDecimal itemAmount) {
		this.itemAmount = itemAmount;
	}

	public BigDecimal getPurity() {
		return purity;
	}

	public void setPurity(BigDecimal purity) {
		this.purity = purity;
	}

	/**
	 * The property is chargeableUnitQty but the column is chargableWt, so JPQL queries use the
	 * property name and native SQL uses the column name.
	 */
	@Column(name = "chargableWt")
	public BigDecimal getChargeableUnitQty() {
		return chargeableUnitQty;
	}

	public void setChargeableUnitQty(BigDecimal chargeableUnitQty) {
		this.chargeableUnitQty = chargeableUnitQty;
	}

	/** Written as skipInReport (a cancelled document's movements are skipped in reports). */
	@Column(name = "skipInReport")
	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}

	public BigDecimal getBreakQtyInUnitGross() {
		return breakQtyInUnitGross;
	}

	public void setBreakQtyInUnitGross(BigDecimal breakQtyInUnitGross) {
		this.breakQtyInUnitGross = breakQtyInUnitGross;
	}

	public BigDecimal getBreakQtyInUnitNet() {
		return breakQtyInUnitNet;
	}

	public void setBreakQtyInUnitNet(BigDecimal breakQtyInUnitNet) {
		this.breakQtyInUnitNet = breakQtyInUnitNet;
	}

	public BigDecimal getBreakPackingQty() {
		return breakPackingQty;
	}

	public void setBreakPackingQty(BigDecimal breakPackingQty) {
		this.breakPackingQty = breakPackingQty;
	}

	public int getLabelNo() {
		return labelNo;
	}

	public void setLabelNo(int labelNo) {
		this.labelNo = labelNo;
	}

	public Integer getVoucherTypeCode() {
		return voucherTypeCode;
	}

	public void setVoucherTypeCode(Integer voucherTypeCode) {
		this.voucherTypeCode = voucherTypeCode;
	}
}
