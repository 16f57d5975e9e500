/*
 * Holds a purchase order requisition as header values plus a list of PoModuleModel rows, as a
 * plain bean with no checks. The item list starts empty, so rows can be added through its getter.
 * The setter stores the list it is given.
 */
package com.acme.scm.service.model;

import com.acme.common.service.model.PoModuleModel;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * A purchase order requisition to save: batch header and its item rows.
 */
public class PoRequisitionModel {

	private int userCode;
	private String userName;
	private int itemGroup;
	private String narration;
	/**
	 * A byte, so only values from -128 to 127 fit; this class gives them no meaning.
	 */
	private byte parameter;
	private int seasonCode;
	private int supplierCode;
	/**
	 * Also a byte, with the same -128 to 127 range.
	 */
	private byte generationMode;
	/**
	 * Null until it is set.
	 */
	private LocalDate docDate;
	/**
	 * Defaults to false when it is never set.
	 */
	private boolean completeReq;
	/**
	 * The getter returns this live list, so rows added to it become part of the model.
	 */
	private List<PoModuleModel> purchaseOrderModel = new ArrayList<>();

	public int getUserCode() {
		return userCode;
	}

	public void setUserCode(int userCode) {
		this.userCode = userCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getItemGroup() {
		return itemGroup;
	}

	public void setItemGroup(int itemGroup) {
		this.itemGroup = itemGroup;
	}

	public String getNarration() {
		return narration;
	}

	public void setNarration(String narration) {
		this.narration = narration;
	}

	public byte getParameter() {
		return parameter;
	}

	public void setParameter(byte parameter) {
		this.parameter = parameter;
	}

	public int getSeasonCode() {
		return seasonCode;
	}

	public void setSeasonCode(int seasonCode) {
		this.seasonCode = seasonCode;
	}

	public int getSupplierCode() {
		return supplierCode;
	}

	public void setSupplierCode(int supplierCode) {
		this.supplierCode = supplierCode;
	}

	public byte getGenerationMode() {
		return generationMode;
	}

	public void setGenerationMode(byte generationMode) {
		this.generationMode = generationMode;
	}

	public LocalDate getDocDate() {
		return docDate;
	}

	public void setDocDate(LocalDate docDate) {
		this.docDate = docDate;
	}

	public boolean isCompleteReq() {
		return completeReq;
	}

	public void setCompleteReq(boolean completeReq) {
		this.completeReq = completeReq;
	}

	public List<PoModuleModel> getPurchaseOrderModel() {
		return purchaseOrderModel;
	}

	public void setPurchaseOrderModel(List<PoModuleModel> purchaseOrderModel) {
		this.purchaseOrderModel = purchaseOrderModel;
	}
}
