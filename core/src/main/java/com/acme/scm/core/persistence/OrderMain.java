/*
 * Maps order_main rows as an order header (tenant, company, document key, voucher series and
 * number, cancel flag) and loads its OrderItem lines together with it. The lines come from a
 * one-to-many association joined on OrderItem's OrderMainOwnCode column, which only reads; each
 * line is written through its own entity.
 */
package com.acme.scm.core.persistence;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;

/**
 * A customer order with its item lines (orderItems, read with the order).
 */
@Entity
@Table(name = "order_main")
public class OrderMain implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private Long ownCode;
	private int tenantCode;
	private int compCode;
	private Long documentOwnCode;
	private String voucherSeries;
	private int voucherNo;
	private boolean cancelFlag;
	/**
	 * Starts as an empty list so a new order never has a null collection; the provider may put its
	 * own list here when loading.
	 */
	private List<OrderItem> orderItems = new ArrayList<>();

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

	public Long getDocumentOwnCode() {
		return documentOwnCode;
	}

	public void setDocumentOwnCode(Long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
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

	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}

	/**
	 * EAGER loads every line whenever an order is loaded, including in queries that return many
	 * orders. Because insertable and updatable are false the association only reads: adding or
	 * removing items here writes nothing, and with no cascade each OrderItem is saved on its own
	 * with orderMainOwnCode set.
	 */
	@OneToMany(fetch = FetchType.EAGER)
	@JoinColumn(name = "OrderMainOwnCode", insertable = false, updatable = false)
	public List<OrderItem> getOrderItems() {
		return orderItems;
	}

	/**
	 * Replacing the list changes only the in-memory view; stored lines stay as they are because
	 * the association never writes.
	 */
	public void setOrderItems(List<OrderItem> orderItems) {
		this.orderItems = orderItems;
	}
}
