/*
 * Mutable bean that carries the inputs of one generation call in plain fields, each read and
 * written through its own getter and setter. Nothing is validated, defaulted or derived. The
 * tracked items arrive as a list of TrackingItemViewModel, and every other field is a code, a date
 * or a type number.
 */
package com.acme.common.service.model;

import java.time.LocalDate;
import java.util.List;

/**
 * A request to generate purchase orders from tracked order items.
 */
public class PurchaseOrderGenerationModel {

	private int branchCode;
	private LocalDate docDate;
	/**
	 * These three codes are boxed, so null can mark an unset code, whereas branchCode, itemType
	 * and orderType are primitives that read 0 when never set.
	 */
	private Integer docMasterCode;
	private Integer locationCode;
	private Integer persongCode;
	private List<TrackingItemViewModel> trackingViewModels;
	private int itemType;
	private int orderType;

	public int getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(int branchCode) {
		this.branchCode = branchCode;
	}

	public LocalDate getDocDate() {
		return docDate;
	}

	public void setDocDate(LocalDate docDate) {
		this.docDate = docDate;
	}

	public Integer getDocMasterCode() {
		return docMasterCode;
	}

	public void setDocMasterCode(Integer docMasterCode) {
		this.docMasterCode = docMasterCode;
	}

	public Integer getLocationCode() {
		return locationCode;
	}

	public void setLocationCode(Integer locationCode) {
		this.locationCode = locationCode;
	}

	public Integer getPersongCode() {
		return persongCode;
	}

	public void setPersongCode(Integer persongCode) {
		this.persongCode = persongCode;
	}

	public List<TrackingItemViewModel> getTrackingViewModels() {
		return trackingViewModels;
	}

	/**
	 * Stores the caller's list itself rather than a copy, so later changes to that list show
	 * through getTrackingViewModels.
	 */
	public void setTrackingViewModels(List<TrackingItemViewModel> trackingViewModels) {
		this.trackingViewModels = trackingViewModels;
	}

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public int getOrderType() {
		return orderType;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}
}
