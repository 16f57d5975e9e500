/*
 * Mutable record of one deposit's redemption, holding the deposit key along with the issue and
 * return document references and numbers.
 */
package com.acme.common.service.model;

/**
 * A gold deposit to redeem, with its details.
 */
public class GoldDepositRedemptionDetailsModel {

	/**
	 * The date is kept as text, unparsed and unchecked, so its format is whatever the caller
	 * supplied.
	 */
	private String date;
	private long depositOwnCode;
	/**
	 * Both document master codes are primitive ints and read 0 when unset.
	 */
	private int issueDocMaster;
	private int returnDocMaster;
	/**
	 * Starts false. The getter is named getGenerated, not isGenerated; bean introspection accepts
	 * that form for a primitive boolean, so the property name is still generated.
	 */
	private boolean generated;
	private String issueDocNo;
	/**
	 * The issue and return own codes are boxed Long, so they can be null, unlike the primitive
	 * depositOwnCode, which reads 0 when unset.
	 */
	private Long issueDocOwnCode;
	private String returnDocNo;
	private Long returnDocOwnCode;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public long getDepositOwnCode() {
		return depositOwnCode;
	}

	public void setDepositOwnCode(long depositOwnCode) {
		this.depositOwnCode = depositOwnCode;
	}

	public int getIssueDocMaster() {
		return issueDocMaster;
	}

	public void setIssueDocMaster(int issueDocMaster) {
		this.issueDocMaster = issueDocMaster;
	}

	public int getReturnDocMaster() {
		return returnDocMaster;
	}

	public void setReturnDocMaster(int returnDocMaster) {
		this.returnDocMaster = returnDocMaster;
	}

	public boolean getGenerated() {
		return generated;
	}

	public void setGenerated(boolean generated) {
		this.generated = generated;
	}

	public String getIssueDocNo() {
		return issueDocNo;
	}

	public void setIssueDocNo(String issueDocNo) {
		this.issueDocNo = issueDocNo;
	}

	public Long getIssueDocOwnCode() {
		return issueDocOwnCode;
	}

	public void setIssueDocOwnCode(Long issueDocOwnCode) {
		this.issueDocOwnCode = issueDocOwnCode;
	}

	public String getReturnDocNo() {
		return returnDocNo;
	}

	public void setReturnDocNo(String returnDocNo) {
		this.returnDocNo = returnDocNo;
	}

	public Long getReturnDocOwnCode() {
		return returnDocOwnCode;
	}

	public void setReturnDocOwnCode(Long returnDocOwnCode) {
		this.returnDocOwnCode = returnDocOwnCode;
	}
}
