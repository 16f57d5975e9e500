/*
 * Carries the tracking data for one order line item: block and line numbers, gross, net and
 * packing quantities, packing, unit and purity codes, subcontractor and voucher type codes, owning
 * order codes, and a list of ItemTrackingScheduleViewModel delivery entries. It is a plain
 * getter-and-setter bean with no equals or hashCode, so its instances compare by identity. Its
 * actionRequest is a plain int, while OrderItemViewModel types the field of the same name as
 * OperationType, so moving the value between the two takes a conversion.
 */
package com.acme.document.service.model.scm;

import java.util.ArrayList;
import java.util.List;

public class OrderItemTrackingViewModel {

    /**
     * A byte, so block numbers outside -128 to 127 cannot be stored, and casting a larger int into
     * it wraps rather than failing.
     */
    private byte lineItemBlockNo;

    private int lineItemNo;
    private double qtyInPacking;

    private double qtyInUnitGross;
    private double qtyInUnitNet;

    private int packingTypeCode;
    private double packingTypeFactor;

    private int unitCode;

    private double purity;
    private int purityCode;

    private int subcontractorCode;
    private int disposeVoucherTypeCode;

    /**
     * The main order code is a boxed Long and can be null, while the item code is a primitive long
     * that defaults to 0. Callers who read getOrderMainOwnCode into a long must handle null first,
     * since unboxing null throws NullPointerException.
     */
    private Long orderMainOwnCode;
    private long orderItemOwnCode;

    private int actionRequest;

    /**
     * Also boxed, so it is null until set.
     */
    private Long orderTrackingReferenceCode;
    private int voucherTypeCode;
    private int activityType;
    private int adjVoucherTypeCode;

    /**
     * This quantity is kept apart from the gross, net and packing quantities, and nothing in this
     * class derives one from another.
     */
    private double quantity;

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

    public int getUnitCode() {
        return unitCode;
    }

    public void setUnitCode(int unitCode) {
        this.unitCode = unitCode;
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

    /**
     * Package-private and starts as an empty ArrayList, so the getter never returns null unless
     * setItemTrackingScheduleViewModels is given null.
     */
    List<ItemTrackingScheduleViewModel> itemTrackingScheduleViewModels = new ArrayList<>();

    public int getSubcontractorCode() {
        return subcontractorCode;
    }

    public void setSubcontractorCode(int subcontractorCode) {
        this.subcontractorCode = subcontractorCode;
    }

    /**
     * Returns the held list itself, so entries a caller adds or removes change this object.
     */
    public List<ItemTrackingScheduleViewModel> getItemTrackingScheduleViewModels() {
        return itemTrackingScheduleViewModels;
    }

    /**
     * Keeps the passed list reference rather than copying its entries, so later changes to that
     * list show through this object.
     */
    public void setItemTrackingScheduleViewModels(List<ItemTrackingScheduleViewModel> itemTrackingScheduleViewModels) {
        this.itemTrackingScheduleViewModels = itemTrackingScheduleViewModels;
    }

    public void setOrderMainOwnCode(Long orderMainOwnCode) {
        this.orderMainOwnCode = orderMainOwnCode;
    }

    public Long getOrderMainOwnCode() {
        return orderMainOwnCode;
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

    public int getAdjVoucherTypeCode() {
        return adjVoucherTypeCode;
    }

    public void setAdjVoucherTypeCode(int adjVoucherTypeCode) {
        this.adjVoucherTypeCode = adjVoucherTypeCode;
    }

    public int getDisposeVoucherTypeCode() {
        return disposeVoucherTypeCode;
    }

    public void setDisposeVoucherTypeCode(int disposeVoucherTypeCode) {
        this.disposeVoucherTypeCode = disposeVoucherTypeCode;
    }

    public int getActionRequest() {
        return actionRequest;
    }

    public void setActionRequest(int actionRequest) {
        this.actionRequest = actionRequest;
    }

    public Long getOrderTrackingReferenceCode() {
        return orderTrackingReferenceCode;
    }

    public void setOrderTrackingReferenceCode(Long orderTrackingReferenceCode) {
        this.orderTrackingReferenceCode = orderTrackingReferenceCode;
    }

    public int getVoucherTypeCode() {
        return voucherTypeCode;
    }

    public void setVoucherTypeCode(int voucherTypeCode) {
        this.voucherTypeCode = voucherTypeCode;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }
}
