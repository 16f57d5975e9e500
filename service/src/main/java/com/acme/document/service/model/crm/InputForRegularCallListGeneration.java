/*
 * Holds the dates, recall gap, question set, campaign type and allowed campaign count for one
 * regular call list run, set and read through plain accessors.
 */
package com.acme.document.service.model.crm;

import java.time.LocalDate;

public class InputForRegularCallListGeneration {

	/**
	 * Package access lets classes in this package use these fields directly; the two dates are
	 * null and the four numbers zero until set, and no setter checks ranges.
	 */
	LocalDate callingDate;
	LocalDate documentDate;
	int noOfdaysGapToRecall;
	long questionSetOwnCode;
	int campaignType;
	int allowedCampaigns;
	
	public LocalDate getCallingDate() {
		return callingDate;
	}

	public void setCallingDate(LocalDate callingDate) {
		this.callingDate = callingDate;
	}

	public LocalDate getDocumentDate() {
		return documentDate;
	}

	public void setDocumentDate(LocalDate documentDate) {
		this.documentDate = documentDate;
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

	public int getAllowedCampaigns() {
		return allowedCampaigns;
	}

	public void setAllowedCampaigns(int allowedCampaigns) {
		this.allowedCampaigns = allowedCampaigns;
	}

	

}
