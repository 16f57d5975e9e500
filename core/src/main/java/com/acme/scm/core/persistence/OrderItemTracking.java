/*
 * Maps order_item_tracking rows, each recording a quantity in packing against one document line,
 * found by document key, block number and line number, together with a reference code for the
 * tracked order.
 */
package com.acme.scm.core.persistence;

import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Tracking of an order item through a document line (for instance delivery against the order).
 */
@Entity
@Table(name = "order_item_tracking")
public class OrderItemTracking implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private Long ownCode;
	/**
	 * Together with lineItemBlockNo and lineItemNo this picks out one document line, using the
	 * same block and line pair that OrderItem uses.
	 */
	private long documentOwnCode;
	private int lineItemBlockNo;
	private int lineItemNo;
	/**
	 * Long wrapper, so it can be null when no order reference is tracked; the table it points to
	 * is not mapped here.
	 */
	private Long orderTrackingReferenceCode;
	/**
	 * Nullable BigDecimal; nothing here totals tracking rows against the ordered quantity.
	 */
	private BigDecimal qtyInPacking;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(Long ownCode) {
		this.ownCode = ownCode;
	}

	public long getDocumentOwnCode() {
		return documentOwnCode;
	}

	public void setDocumentOwnCode(long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}

	public int getLineItemBlockNo() {
		return lineItemBlockNo;
	}

	public void setLineItemBlockNo(int lineItemBlockNo) {
		this.lineItemBlockNo = lineItemBlockNo;
	}

	public int getLineItemNo() {
		return lineItemNo;
	}

	public void setLineItemNo(int lineItemNo) {
		this.lineItemNo = lineItemNo;
	}

	public Long getOrderTrackingReferenceCode() {
		return orderTrackingReferenceCode;
	}

	public void setOrderTrackingReferenceCode(Long orderTrackingReferenceCode) {
		this.orderTrackingReferenceCode = orderTrackingReferenceCode;
	}

	public BigDecimal getQtyInPacking() {
		return qtyInPacking;
	}

	public void setQtyInPacking(BigDecimal qtyInPacking) {
		this.qtyInPacking = qtyInPacking;
	}
}
