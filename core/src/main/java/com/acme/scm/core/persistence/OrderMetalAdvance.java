/*
 * Maps order_metal_advance rows, each an advance taken against an order, held as money values
 * (advance, cash amount, other charges) and a metal value, with a transaction type and cancel
 * flag. The row names its order twice, by orderMainOwnCode and by the text orderNo, and maps no
 * relation, so the order is found by looking either one up.
 */
package com.acme.scm.core.persistence;

import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * An advance (amount or metal) taken against an order, as read by queries.
 */
@Entity
@Table(name = "order_metal_advance")
public class OrderMetalAdvance implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private Long ownCode;
	private int tenantCode;
	private int compCode;
	/**
	 * A plain key, not a mapped relation; it is stored next to orderNo and nothing here keeps the
	 * two in agreement.
	 */
	private Long orderMainOwnCode;
	private Long documentOwnCode;
	private String orderNo;
	/**
	 * A byte, so only -128 to 127 fit; the codes are not defined in this class.
	 */
	private byte transactionType;
	/**
	 * The four money and metal values are nullable BigDecimal and none is derived from another, so
	 * advance is not computed from cashAmount and otherCharges here.
	 */
	private BigDecimal advance;
	private BigDecimal metal;
	private BigDecimal otherCharges;
	private BigDecimal cashAmount;
	/**
	 * A plain column; queries must leave out cancelled advances themselves.
	 */
	private boolean cancelFlag;

	/**
	 * IDENTITY leaves the key to the database, so it is null until insert.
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

	public Long getOrderMainOwnCode() {
		return orderMainOwnCode;
	}

	public void setOrderMainOwnCode(Long orderMainOwnCode) {
		this.orderMainOwnCode = orderMainOwnCode;
	}

	public Long getDocumentOwnCode() {
		return documentOwnCode;
	}

	public void setDocumentOwnCode(Long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public byte getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(byte transactionType) {
		this.transactionType = transactionType;
	}

	public BigDecimal getAdvance() {
		return advance;
	}

	public void setAdvance(BigDecimal advance) {
		this.advance = advance;
	}

	public BigDecimal getMetal() {
		return metal;
	}

	public void setMetal(BigDecimal metal) {
		this.metal = metal;
	}

	public BigDecimal getOtherCharges() {
		return otherCharges;
	}

	public void setOtherCharges(BigDecimal otherCharges) {
		this.otherCharges = otherCharges;
	}

	public BigDecimal getCashAmount() {
		return cashAmount;
	}

	public void setCashAmount(BigDecimal cashAmount) {
		this.cashAmount = cashAmount;
	}

	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
