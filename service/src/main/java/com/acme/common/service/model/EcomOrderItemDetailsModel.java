/*
 * Plain holder of the order number, item SKU code, sales order item code and barcode of one
 * ecommerce order item, all Strings, plus an int flag.
 */
package com.acme.common.service.model;

public class EcomOrderItemDetailsModel {

	private String orderNo;
	private String itemSkuCode;
	private String salesOrderItemCode;
	private String barcode;
	/**
	 * Reads 0 until set; this class gives its values no meaning.
	 */
	private int flag;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getItemSkuCode() {
		return itemSkuCode;
	}

	public void setItemSkuCode(String itemSkuCode) {
		this.itemSkuCode = itemSkuCode;
	}

	public String getSalesOrderItemCode() {
		return salesOrderItemCode;
	}

	public void setSalesOrderItemCode(String salesOrderItemCode) {
		this.salesOrderItemCode = salesOrderItemCode;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}
}
