/*
 * Gathers the filter and scheduling values for one campaign in a mutable bean; callers set the
 * fields they need and pass the object on, and any field left unset keeps Java's default of zero
 * or null.
 */
package com.acme.document.service.model.crm;

import java.time.LocalDate;

public class InputForCampaignCriteria {

	/**
	 * These fields have package access, so classes in this package can read or change them
	 * directly without going through the setters.
	 */
	int salesmanCode;
	int locationCode;
	int itemCode;
	int branchCode;
	int documentLimit;
	LocalDate callingDate;
	LocalDate fromDocDate;
	LocalDate toDocDate;
	String purpose;
	/**
	 * The two own codes are long while the other codes are int, so values beyond the int range fit
	 * only in these two.
	 */
	long campaignOwnCode;
	int noOfdaysGapToRecall;
	long questionSetOwnCode;
	/**
	 * The explicit zero matches the default an int field gets anyway, so an object built without
	 * setCampaignType reports type 0.
	 */
	int campaignType = 0;


	public int getSalesmanCode() {
		return salesmanCode;
	}

	public void setSalesmanCode(int salesmanCode) {
		this.salesmanCode = salesmanCode;
	}

	public int getLocationCode() {
		return locationCode;
	}

	public void setLocationCode(int locationCode) {
		this.locationCode = locationCode;
	}

	public int getItemCode() {
		return itemCode;
	}

	public void setItemCode(int itemCode) {
		this.itemCode = itemCode;
	}

	public int getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(int branchCode) {
		this.branchCode = branchCode;
	}

	public int getDocumentLimit() {
		return documentLimit;
	}

	public void setDocumentLimit(int documentLimit) {
		this.documentLimit = documentLimit;
	}

	public LocalDate getCallingDate() {
		return callingDate;
	}

	public void setCallingDate(LocalDate callingDate) {
		this.callingDate = callingDate;
	}

	public LocalDate getFromDocDate() {
		return fromDocDate;
	}

	public void setFromDocDate(LocalDate fromDocDate) {
		this.fromDocDate = fromDocDate;
	}

	public LocalDate getToDocDate() {
		return toDocDate;
	}

	public void setToDocDate(LocalDate toDocDate) {
		this.toDocDate = toDocDate;
	}

	public String getPurpose() {
		return purpose;
	}

	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}

	public long getCampaignOwnCode() {
		return campaignOwnCode;
	}

	public void setCampaignOwnCode(long campaignOwnCode) {
		this.campaignOwnCode = campaignOwnCode;
	}

	public int getNoOfdaysGapToRecall() {
		return noOfdaysGapToRecall;
	}

	public void setNoOfdaysGapToRecall(int noOfdaysGapToRecall) {
		this.noOfdaysGapToRecall = noOfdaysGapToRecall;
	}

	public long getQuestionSetOwnCode() {
		return questionSetOwnCode;
	}

	public void setQuestionSetOwnCode(long questionSetOwnCode) {
		this.questionSetOwnCode = questionSetOwnCode;
	}

	public int getCampaignType() {
		return campaignType;
	}

	public void setCampaignType(int campaignType) {
		this.campaignType = campaignType;
	}
}
