/*
 * Bundles a document date, instance and location codes, an order reference code, an item type and
 * code, a sales weight and a document own code with a list of UrdRateModel entries. The class
 * holds only state and accessors.
 */
package com.acme.document.service.model.document;

import java.util.ArrayList;
import java.util.List;

public class SalesUrdRateModel {
	/**
	 * docDate is kept as a String, so its format is whatever the caller supplies; nothing in this
	 * class parses it.
	 */
	private String docDate;
	private int instanceCode;
	private int locationCode;
	private long orderReferenceCode;
	private double salesWt;
	private int itemType;
	private int itemCode;
	private long documentOwnCode;
	/**
	 * Starts as an empty ArrayList, so getUrdRateModel returns a list that can be added to right
	 * away. setUrdRateModel replaces the whole reference and can set it back to null.
	 */
	private List<UrdRateModel> urdRateModel = new ArrayList<UrdRateModel>();
	
	
	
	public double getSalesWt() {
		return salesWt;
	}
	public void setSalesWt(double salesWt) {
		this.salesWt = salesWt;
	}
	public int getItemCode() {
		return itemCode;
	}
	public void setItemCode(int itemCode) {
		this.itemCode = itemCode;
	}
	
	public List<UrdRateModel> getUrdRateModel() {
		return urdRateModel;
	}
	public void setUrdRateModel(List<UrdRateModel> urdRateModel) {
		this.urdRateModel = urdRateModel;
	}
	public long getOrderReferenceCode() {
		return orderReferenceCode;
	}
	public void setOrderReferenceCode(long orderReferenceCode) {
		this.orderReferenceCode = orderReferenceCode;
	}
	public int getItemType() {
		return itemType;
	}
	public void setItemType(int itemType) {
		this.itemType = itemType;
	}
	public String getDocDate() {
		return docDate;
	}
	public void setDocDate(String docDate) {
		this.docDate = docDate;
	}
	public int getInstanceCode() {
		return instanceCode;
	}
	public void setInstanceCode(int instanceCode) {
		this.instanceCode = instanceCode;
	}
	public int getLocationCode() {
		return locationCode;
	}
	public void setLocationCode(int locationCode) {
		this.locationCode = locationCode;
	}
	public long getDocumentOwnCode() {
		return documentOwnCode;
	}
	public void setDocumentOwnCode(long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}
	
	
	
}
