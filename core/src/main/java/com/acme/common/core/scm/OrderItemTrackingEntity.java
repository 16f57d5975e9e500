/*
 * Maps one row of order_item_tracking: one tracking step of an order item, tied to its order and
 * item only by the code values orderMainOwnCode and orderItemOwnCode. Property access applies
 * because @Id is on getOwnCode, so each getter/setter pair is a column except the two marked
 * @Transient. Those two, actionRequest and the schedule list, live only on the object in memory:
 * JPA neither writes nor reads them, so schedule rows must be saved by whatever code handles the
 * list.
 */
package com.acme.common.core.scm;

import com.acme.common.core.customenum.OperationType;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * A tracking step of an order item (issue to / receipt from a goldsmith), with its delivery schedule.
 */
@Entity
@Table(name = "order_item_tracking")
public class OrderItemTrackingEntity implements java.io.Serializable {

	/**
	 * Fixed so Java serialization does not derive a version from the class shape; changing it
	 * makes instances serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Null until the row is inserted; with IDENTITY the database supplies the key on insert.
	 */
	private Long ownCode;
	private int tenantCode;
	private int compCode;
	private int applicationCode;
	private int installationCode;
	private LocalDate documentDate;
	private Long documentOwnCode;
	private int documentType;
	/**
	 * voucherMasterCode and voucherOwnCode are wrapper types and may be null, while voucherNo and
	 * the voucher type codes below are primitives that read 0 when unset.
	 */
	private Integer voucherMasterCode;
	private Long voucherOwnCode;
	private String voucherSeries;
	private int voucherNo;
	private int voucherTypeCode;
	private int adjVoucherType;
	private int disposeVoucherTypeCode;
	/**
	 * A byte holds -128 to 127; an int cast into it wraps, e.g. (byte) 130 becomes -126.
	 */
	private byte lineItemBlockNo;
	private int lineItemNo;
	private int packingTypeCode;
	/**
	 * purity and purityCode are stored independently; nothing in this class keeps one consistent
	 * with the other.
	 */
	private double packingTypeFactor;
	private double purity;
	private int purityCode;
	private double qtyInPacking;
	private double qtyInUnitGross;
	private double qtyInUnitNet;
	private double quantity;
	private int subcontractorCode;
	private int unitCode;
	/**
	 * A nullable Long, while orderItemOwnCode below is a primitive long, so an unset item code is
	 * 0, never null, and a NULL column cannot be loaded into it.
	 */
	private Long orderMainOwnCode;
	private long orderItemOwnCode;
	private int activityType;
	private long orderTrackingReferenceCode;
	/**
	 * Stored as an ordinary column; nothing in this class deletes or filters cancelled steps.
	 */
	private boolean cancelFlag;
	private OperationType actionRequest;
	/**
	 * Starts as an empty ArrayList so a newly built entity returns a list rather than null; the
	 * setter can still replace it, including with null.
	 */
	private List<ItemTrackingScheduleEntity> itemTrackingScheduleEntities = new ArrayList<>();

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

	public int getDocumentType() {
		return documentType;
	}

	public void setDocumentType(int documentType) {
		this.documentType = documentType;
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

	public int getVoucherTypeCode() {
		return voucherTypeCode;
	}

	public void setVoucherTypeCode(int voucherTypeCode) {
		this.voucherTypeCode = voucherTypeCode;
	}

	public int getAdjVoucherType() {
		return adjVoucherType;
	}

	public void setAdjVoucherType(int adjVoucherType) {
		this.adjVoucherType = adjVoucherType;
	}

	public int getDisposeVoucherTypeCode() {
		return disposeVoucherTypeCode;
	}

	public void setDisposeVoucherTypeCode(int disposeVoucherTypeCode) {
		this.disposeVoucherTypeCode = disposeVoucherTypeCode;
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

	public int getPackingTypeCode() {
		return packingTypeCode;
	}

	public void setPackingTypeCode(int packingTypeCode) {
		this.packingTypeCode = packingTypeCode;
	}

	public double getPackingTypeFactor() {
		return packingTypeFactor;
	}

	public void setPackingTypeFactor(double packingTypeFactor) {
		this.packingTypeFactor = packingTypeFactor;
	}

	public double getPurity() {
		return purity;
	}

	public void setPurity(double purity) {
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

	public double getQuantity() {
		return quantity;
	}

	public void setQuantity(double quantity) {
		this.quantity = quantity;
	}

	public int getSubcontractorCode() {
		return subcontractorCode;
	}

	public void setSubcontractorCode(int subcontractorCode) {
		this.subcontractorCode = subcontractorCode;
	}

	public int getUnitCode() {
		return unitCode;
	}

	public void setUnitCode(int unitCode) {
		this.unitCode = unitCode;
	}

	public Long getOrderMainOwnCode() {
		return orderMainOwnCode;
	}

	public void setOrderMainOwnCode(Long orderMainOwnCode) {
		this.orderMainOwnCode = orderMainOwnCode;
	}

	public long getOrderItemOwnCode() {
		return orderItemOwnCode;
	}

	public void setOrderItemOwnCode(long orderItemOwnCode) {
		this.orderItemOwnCode = orderItemOwnCode;
	}

	public int getActivityType() {
		return activityType;
	}

	public void setActivityType(int activityType) {
		this.activityType = activityType;
	}

	public long getOrderTrackingReferenceCode() {
		return orderTrackingReferenceCode;
	}

	public void setOrderTrackingReferenceCode(long orderTrackingReferenceCode) {
		this.orderTrackingReferenceCode = orderTrackingReferenceCode;
	}

	/**
	 * The is- prefix is accepted for boolean properties under property access, so the persisted
	 * property is cancelFlag.
	 */
	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}

	@Transient
	public OperationType getActionRequest() {
		return actionRequest;
	}

	public void setActionRequest(OperationType actionRequest) {
		this.actionRequest = actionRequest;
	}

	@Transient
	public List<ItemTrackingScheduleEntity> getItemTrackingScheduleEntities() {
		return itemTrackingScheduleEntities;
	}

	/**
	 * Stores the caller's list reference, so later changes to that list show through this entity.
	 */
	public void setItemTrackingScheduleEntities(List<ItemTrackingScheduleEntity> itemTrackingScheduleEntities) {
		this.itemTrackingScheduleEntities = itemTrackingScheduleEntities;
	}
}
