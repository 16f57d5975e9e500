/*
 * Holds the codes that tie one order line to its item, tracking record, location, smith and issued
 * document, plus a series string and a processed flag, as mutable fields with plain accessors. No
 * method reads one field to set another, so callers must keep the codes consistent.
 */
package com.acme.common.service.model;

/**
 * An order line to issue to a goldsmith as a work order.
 */
public class OrderDetails {

	private int documentMasterCode;
	private int goldSmithCode;
	/**
	 * itemOwnCode, orderOwnCode and documentOwnCode are boxed Long and start null.
	 * orderTrackingOwnCode is a primitive long that starts at 0. Unboxing a null one into a long
	 * throws NullPointerException.
	 */
	private Long itemOwnCode;
	private int locationCode;
	private Long orderOwnCode;
	private long orderTrackingOwnCode;
	/**
	 * Starts false, and only setProcessed changes it.
	 */
	private boolean processed;
	private String docSeries;
	private Long documentOwnCode;

	public int getDocumentMasterCode() {
		return documentMasterCode;
	}

	public void setDocumentMasterCode(int documentMasterCode) {
		this.documentMasterCode = documentMasterCode;
	}

	public int getGoldSmithCode() {
		return goldSmithCode;
	}

	public void setGoldSmithCode(int goldSmithCode) {
		this.goldSmithCode = goldSmithCode;
	}

	public Long getItemOwnCode() {
		return itemOwnCode;
	}

	public void setItemOwnCode(Long itemOwnCode) {
		this.itemOwnCode = itemOwnCode;
	}

	public int getLocationCode() {
		return locationCode;
	}

	public void setLocationCode(int locationCode) {
		this.locationCode = locationCode;
	}

	public Long getOrderOwnCode() {
		return orderOwnCode;
	}

	public void setOrderOwnCode(Long orderOwnCode) {
		this.orderOwnCode = orderOwnCode;
	}

	public long getOrderTrackingOwnCode() {
		return orderTrackingOwnCode;
	}

	public void setOrderTrackingOwnCode(long orderTrackingOwnCode) {
		this.orderTrackingOwnCode = orderTrackingOwnCode;
	}

	public boolean isProcessed() {
		return processed;
	}

	public void setProcessed(boolean processed) {
		this.processed = processed;
	}

	public String getDocSeries() {
		return docSeries;
	}

	public void setDocSeries(String docSeries) {
		this.docSeries = docSeries;
	}

	public Long getDocumentOwnCode() {
		return documentOwnCode;
	}

	public void setDocumentOwnCode(Long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}
}
