/*
 * Gathers the bill header, the customer's name and contact details, and two lists into one object.
 * Callers fill it with setters and read it with getters, and nothing is computed or checked here.
 * Either list may be left null while only the other is filled, so readers should test for null
 * before iterating.
 */
package com.acme.document.service.model.document;

import com.acme.inventory.service.model.InventoryItemDetails;

import java.time.LocalDate;
import java.util.List;

/**
 * The sales bill a return refers to: the bill, its customer's address and contacts, and its items
 * or the candidate bills.
 */
public class SalesReturnModel {

	/**
	 * The bill date is a LocalDate, which has no time of day or zone, so two bills on the same day
	 * have equal dates.
	 */
	private LocalDate date;
	/**
	 * Both own codes are long while the year and customer codes are int; each reads 0 until set.
	 */
	private long voucherOwnCode;
	private long documentOwnCode;
	private int finYearCode;
	private int customerCode;
	private String customerName;
	/**
	 * The address and phone parts are kept as separate strings and are never joined or formatted
	 * here, so a caller printing an address must join the non-null parts itself.
	 */
	private String addressLine1;
	private String addressLine2;
	private String area;
	private String city;
	private String phoneNo;
	private String mobileNo;
	/**
	 * Both lists are stored by reference: each getter returns the very list passed to its setter,
	 * so later changes the caller makes to that list show through.
	 */
	private List<SalesReturnListModel> salesReturnListModels;
	private List<InventoryItemDetails> inventoryItemDetails;

	public LocalDate getDate() {
		return date;
	}

	public void setDate(LocalDate date) {
		this.date = date;
	}

	public long getVoucherOwnCode() {
		return voucherOwnCode;
	}

	public void setVoucherOwnCode(long voucherOwnCode) {
		this.voucherOwnCode = voucherOwnCode;
	}

	public long getDocumentOwnCode() {
		return documentOwnCode;
	}

	public void setDocumentOwnCode(long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}

	public int getFinYearCode() {
		return finYearCode;
	}

	public void setFinYearCode(int finYearCode) {
		this.finYearCode = finYearCode;
	}

	public int getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(int customerCode) {
		this.customerCode = customerCode;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getAddressLine1() {
		return addressLine1;
	}

	public void setAddressLine1(String addressLine1) {
		this.addressLine1 = addressLine1;
	}

	public String getAddressLine2() {
		return addressLine2;
	}

	public void setAddressLine2(String addressLine2) {
		this.addressLine2 = addressLine2;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public List<SalesReturnListModel> getSalesReturnListModels() {
		return salesReturnListModels;
	}

	public void setSalesReturnListModels(List<SalesReturnListModel> salesReturnListModels) {
		this.salesReturnListModels = salesReturnListModels;
	}

	public List<InventoryItemDetails> getInventoryItemDetails() {
		return inventoryItemDetails;
	}

	public void setInventoryItemDetails(List<InventoryItemDetails> inventoryItemDetails) {
		this.inventoryItemDetails = inventoryItemDetails;
	}
}
