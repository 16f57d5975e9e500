/*
 * Carries one pending order line together with the tracking and schedule records it belongs to, as
 * a plain bean with no logic. Identifiers are primitive long or int and read 0 when unset. The
 * last three fields are boxed Integer and read null when unset, so a caller can tell "not set"
 * from zero there.
 */
package com.acme.scm.service.model;

import java.time.LocalDate;

/**
 * An order item issued to a goldsmith on a work order, still pending (for reverting the order slip).
 */
public class OrderSlipGenerationViewModel {

	/**
	 * Read and written only through its accessors; nothing here links it to the other own codes.
	 */
	private long deleteOwnCode;
	private long orderTrackingOwnCode;
	private long trackingScheduleOwnCode;
	/**
	 * This line number and maxLineItemNo are separate fields, and nothing here keeps them
	 * consistent.
	 */
	private int lineItemNo;
	private LocalDate deliveryDate;
	private long orderMainOwnCode;
	private long orderItemOwnCode;
	/**
	 * Held as text, separate from the numeric order main own code.
	 */
	private String orderNo;
	private LocalDate documentDate;
	private int subcontractorCode;
	/**
	 * Boxed and null by default, so unboxing an unset value into an int throws
	 * NullPointerException.
	 */
	private Integer documentMasterCode;
	private Integer printCount;
	/**
	 * Boxed like documentMasterCode and printCount, and null until it is set.
	 */
	private Integer maxLineItemNo;

	public long getDeleteOwnCode() {
		return deleteOwnCode;
	}

	public void setDeleteOwnCode(long deleteOwnCode) {
		this.deleteOwnCode = deleteOwnCode;
	}

	public long getOrderTrackingOwnCode() {
		return orderTrackingOwnCode;
	}

	public void setOrderTrackingOwnCode(long orderTrackingOwnCode) {
		this.orderTrackingOwnCode = orderTrackingOwnCode;
	}

	public long getTrackingScheduleOwnCode() {
		return trackingScheduleOwnCode;
	}

	public void setTrackingScheduleOwnCode(long trackingScheduleOwnCode) {
		this.trackingScheduleOwnCode = trackingScheduleOwnCode;
	}

	public int getLineItemNo() {
		return lineItemNo;
	}

	public void setLineItemNo(int lineItemNo) {
		this.lineItemNo = lineItemNo;
	}

	public LocalDate getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(LocalDate deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public long getOrderMainOwnCode() {
		return orderMainOwnCode;
	}

	public void setOrderMainOwnCode(long orderMainOwnCode) {
		this.orderMainOwnCode = orderMainOwnCode;
	}

	public long getOrderItemOwnCode() {
		return orderItemOwnCode;
	}

	public void setOrderItemOwnCode(long orderItemOwnCode) {
		this.orderItemOwnCode = orderItemOwnCode;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public LocalDate getDocumentDate() {
		return documentDate;
	}

	public void setDocumentDate(LocalDate documentDate) {
		this.documentDate = documentDate;
	}

	public int getSubcontractorCode() {
		return subcontractorCode;
	}

	public void setSubcontractorCode(int subcontractorCode) {
		this.subcontractorCode = subcontractorCode;
	}

	public Integer getDocumentMasterCode() {
		return documentMasterCode;
	}

	public void setDocumentMasterCode(Integer documentMasterCode) {
		this.documentMasterCode = documentMasterCode;
	}

	public Integer getPrintCount() {
		return printCount;
	}

	public void setPrintCount(Integer printCount) {
		this.printCount = printCount;
	}

	public Integer getMaxLineItemNo() {
		return maxLineItemNo;
	}

	public void setMaxLineItemNo(Integer maxLineItemNo) {
		this.maxLineItemNo = maxLineItemNo;
	}
}
