package com.acme.inventory.core.persistence.document;

import java.math.BigDecimal;

import javax.persistence.Entity;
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
	private Long documentOwnCode;
	private Long voucherOwnCode;
	private byte lineItemBlockNo;
	private int lineItemNo;
	private int sequenceNo;
	private byte transactionType;
	private byte entryClubPosition;
	private int itemCode;
	private int scmItemCode;
	private int locationCode;
	private long batchCode;
	private long inventoryReferenceCode;
	private BigDecimal qtyInPacking;
	private BigDecimal qtyInUnitGross;
	private BigDecimal qtyInUnitNet;

	@Id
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
}
