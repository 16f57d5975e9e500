/*
 * Carries the options of one stock-transfer request: out and in locations, a product group, a
 * single item or a list of items, a label number range, a document key, voucher keys and several
 * switches. The fields are independent, and none is checked against another here; for example,
 * fromLabelNo may exceed toLabelNo.
 */
package com.acme.common.service.model;

import java.time.LocalDate;
import java.util.List;

/**
 * A request for stock to transfer (by location, group, item, barcode or order).
 */
public class InventoryStockRequestViewModel {

	private LocalDate date;
	/**
	 * Both locations are ints that start at 0, so an unset location cannot be told apart from
	 * location code 0.
	 */
	private int inLocation;
	private boolean delabel;
	/**
	 * A boxed Long, so it can be null, unlike the primitive codes beside it.
	 */
	private Long documentOwnCode;
	/**
	 * The label range is two ints that each default to 0, so an unset range reads as 0 to 0.
	 */
	private int fromLabelNo;
	/**
	 * Both a single itemCode and an itemCodeList are present; nothing here decides which one
	 * applies or keeps them consistent.
	 */
	private int itemCode;
	/**
	 * Null until set, as is voucherOwnCode, so iterating either needs a null check first.
	 */
	private List<Integer> itemCodeList;
	private int outLocation;
	private int productGroup;
	private boolean showSuppEntryCode;
	/**
	 * A plain int with no range enforced here.
	 */
	private int stockTransferType;
	private boolean takeLabourCharges;
	private int toLabelNo;
	private List<Long> voucherOwnCode;
	private int voucherTypeCode;

	public LocalDate getDate() {
		return date;
	}

	public void setDate(LocalDate date) {
		this.date = date;
	}

	public int getInLocation() {
		return inLocation;
	}

	public void setInLocation(int inLocation) {
		this.inLocation = inLocation;
	}

	/**
	 * The boolean getters are named get… rather than is…. Bean introspection accepts either form
	 * for a primitive boolean, so this property is still delabel.
	 */
	public boolean getDelabel() {
		return delabel;
	}

	public void setDelabel(boolean delabel) {
		this.delabel = delabel;
	}

	public Long getDocumentOwnCode() {
		return documentOwnCode;
	}

	public void setDocumentOwnCode(Long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}

	public int getFromLabelNo() {
		return fromLabelNo;
	}

	public void setFromLabelNo(int fromLabelNo) {
		this.fromLabelNo = fromLabelNo;
	}

	public int getItemCode() {
		return itemCode;
	}

	public void setItemCode(int itemCode) {
		this.itemCode = itemCode;
	}

	public List<Integer> getItemCodeList() {
		return itemCodeList;
	}

	public void setItemCodeList(List<Integer> itemCodeList) {
		this.itemCodeList = itemCodeList;
	}

	public int getOutLocation() {
		return outLocation;
	}

	public void setOutLocation(int outLocation) {
		this.outLocation = outLocation;
	}

	public int getProductGroup() {
		return productGroup;
	}

	public void setProductGroup(int productGroup) {
		this.productGroup = productGroup;
	}

	public boolean getShowSuppEntryCode() {
		return showSuppEntryCode;
	}

	public void setShowSuppEntryCode(boolean showSuppEntryCode) {
		this.showSuppEntryCode = showSuppEntryCode;
	}

	public int getStockTransferType() {
		return stockTransferType;
	}

	public void setStockTransferType(int stockTransferType) {
		this.stockTransferType = stockTransferType;
	}

	public boolean getTakeLabourCharges() {
		return takeLabourCharges;
	}

	public void setTakeLabourCharges(boolean takeLabourCharges) {
		this.takeLabourCharges = takeLabourCharges;
	}

	public int getToLabelNo() {
		return toLabelNo;
	}

	public void setToLabelNo(int toLabelNo) {
		this.toLabelNo = toLabelNo;
	}

	/**
	 * Returns the stored list reference, not a copy.
	 */
	public List<Long> getVoucherOwnCode() {
		return voucherOwnCode;
	}

	public void setVoucherOwnCode(List<Long> voucherOwnCode) {
		this.voucherOwnCode = voucherOwnCode;
	}

	public int getVoucherTypeCode() {
		return voucherTypeCode;
	}

	public void setVoucherTypeCode(int voucherTypeCode) {
		this.voucherTypeCode = voucherTypeCode;
	}
}
