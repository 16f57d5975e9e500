package com.acme.crm.service.viewmodel;

/**
 * Input of a call list request: the branch (with its sub locations) and the campaign.
 */
public class InputForCallListVm {

	private int branchCode;
	private long campaignOwnCode;

	public int getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(int branchCode) {
		this.branchCode = branchCode;
	}

	public long getCampaignOwnCode() {
		return campaignOwnCode;
	}

	public void setCampaignOwnCode(long campaignOwnCode) {
		this.campaignOwnCode = campaignOwnCode;
	}
}
