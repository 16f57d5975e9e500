/*
 * Maps an item_tracking_schedule row to an entity holding one delivery date with a delivery
 * quantity and a delivered quantity, tied to a tracked order item through
 * orderItemTrackingOwnCode.
 */
package com.acme.common.core.scm;

import java.time.LocalDate;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A delivery date and quantity planned for a tracked order item.
 */
@Entity
@Table(name = "item_tracking_schedule")
public class ItemTrackingScheduleEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private Long ownCode;
	/**
	 * A plain long reference, 0 when unset; no association to the tracked item is mapped.
	 */
	private long orderItemTrackingOwnCode;
	/**
	 * The quantities are doubles, so decimal values are approximate, e.g. 0.1 + 0.2 gives
	 * 0.30000000000000004; both start at 0.
	 */
	private double deliveryQty;
	private double deliveredQty;
	private LocalDate deliveryDate;

	/**
	 * The database assigns ownCode on insert; until then it is null.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(Long ownCode) {
		this.ownCode = ownCode;
	}

	public long getOrderItemTrackingOwnCode() {
		return orderItemTrackingOwnCode;
	}

	public void setOrderItemTrackingOwnCode(long orderItemTrackingOwnCode) {
		this.orderItemTrackingOwnCode = orderItemTrackingOwnCode;
	}

	public double getDeliveryQty() {
		return deliveryQty;
	}

	public void setDeliveryQty(double deliveryQty) {
		this.deliveryQty = deliveryQty;
	}

	public double getDeliveredQty() {
		return deliveredQty;
	}

	public void setDeliveredQty(double deliveredQty) {
		this.deliveredQty = deliveredQty;
	}

	public LocalDate getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(LocalDate deliveryDate) {
		this.deliveryDate = deliveryDate;
	}
}
