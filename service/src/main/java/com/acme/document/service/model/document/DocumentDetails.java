/*
 * Carries one inward document for a sales return in two stages. First the header fields are set
 * from query aliases, and then the voucher own codes and the inventory item details are attached
 * by later setter calls. Until that second step both list fields are null, so readers must allow
 * for null. Both lists are kept by the reference passed in, not copied.
 */
package com.acme.document.service.model.document;

import com.acme.inventory.service.model.InventoryItemDetails;

import java.time.LocalDate;
import java.util.List;

/**
 * An inward document found for a sales return, filled by aliasToBean from the query aliases, with
 * its vouchers and items added afterwards.
 */
public class DocumentDetails {

	private long documentOwnCode;
	/**
	 * docDate is a LocalDate, so the setter accepts only a LocalDate value. Reflection does not
	 * convert a java.sql.Date or a String into it.
	 */
	private LocalDate docDate;
	private String supplierName;
	private boolean cancelFlag;
	private String documentMasterName;
	private int supplierCode;
	/**
	 * The receipt type code is a String while the other codes are ints, so its alias must yield
	 * text.
	 */
	private String docReceiptTypeCode;
	private int docTemplateCode;
	private int finYearCode;
	/**
	 * Despite the singular name, this holds a list of voucher own codes, and it stays null until
	 * set.
	 */
	private List<Long> voucherOwnCode;
	/**
	 * Holds item models from the inventory service package. The list reference is stored as given,
	 * so later changes to it show here.
	 */
	private List<InventoryItemDetails> inventoryItemDetails;

	public long getDocumentOwnCode() {
		return documentOwnCode;
	}

	public void setDocumentOwnCode(long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}

	public LocalDate getDocDate() {
		return docDate;
	}

	public void setDocDate(LocalDate docDate) {
		this.docDate = docDate;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}

	public String getDocumentMasterName() {
		return documentMasterName;
	}

	public void setDocumentMasterName(String documentMasterName) {
		this.documentMasterName = documentMasterName;
	}

	public int getSupplierCode() {
		return supplierCode;
	}

	public void setSupplierCode(int supplierCode) {
		this.supplierCode = supplierCode;
	}

	public String getDocReceiptTypeCode() {
		return docReceiptTypeCode;
	}

	public void setDocReceiptTypeCode(String docReceiptTypeCode) {
		this.docReceiptTypeCode = docReceiptTypeCode;
	}

	public int getDocTemplateCode() {
		return docTemplateCode;
	}

	public void setDocTemplateCode(int docTemplateCode) {
		this.docTemplateCode = docTemplateCode;
	}

	public int getFinYearCode() {
		return finYearCode;
	}

	public void setFinYearCode(int finYearCode) {
		this.finYearCode = finYearCode;
	}

	public List<Long> getVoucherOwnCode() {
		return voucherOwnCode;
	}

	public void setVoucherOwnCode(List<Long> voucherOwnCode) {
		this.voucherOwnCode = voucherOwnCode;
	}

	public List<InventoryItemDetails> getInventoryItemDetails() {
		return inventoryItemDetails;
	}

	public void setInventoryItemDetails(List<InventoryItemDetails> inventoryItemDetails) {
		this.inventoryItemDetails = inventoryItemDetails;
	}
}
