/*
 * Plain data holder for one call list row of a campaign: identity codes, person and contact data,
 * six free display strings, the document date, and the call's time, status, notes, user and sound
 * file. Every setter stores its argument as given and every getter returns the field, so nothing
 * keeps related fields consistent with each other. Primitive fields read 0 until set, while the
 * wrapper fields read null, which lets callers tell "not set" apart from zero for those fields.
 */
package com.acme.crm.service.viewmodel;

import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * A call list row of a campaign: the person and document to call about, and the call's outcome.
 */
public class CampaignDetailsVm {

	/**
	 * A Long, so it is null until set, unlike campaignOwnCode and personCode, which are primitives
	 * and default to 0.
	 */
	private Long ownCode;
	private int compCode;
	private int tenantCode;
	private int moduleCode;
	private int branchCode;
	private long campaignOwnCode;
	/**
	 * entityCode and subEntityCode are wrappers, so either may be null.
	 */
	private Long entityCode;
	private Integer subEntityCode;
	private long personCode;
	private String personname;
	private String mobileNumber;
	/**
	 * The six display values are plain strings with no fixed meaning in this class; whatever fills
	 * the row decides what each one holds.
	 */
	private String displayValue1;
	private String displayValue2;
	private String displayValue3;
	private String displayValue4;
	private String displayValue5;
	private String displayValue6;
	private LocalDate entityDate;
	/**
	 * callDate and callTime are separate fields, and setting one does not update the other; a
	 * caller that changes the call time must set both if they should agree.
	 */
	private LocalDate callDate;
	private LocalDateTime callTime;
	/**
	 * A nullable Byte; no status values are defined here.
	 */
	private Byte callStatus;
	private String callDetails;
	private Long userCode;
	private String userName;
	/**
	 * lastUpdatedDate and lastUpdatedDateTime are also independent fields.
	 */
	private LocalDate lastUpdatedDate;
	private LocalDateTime lastUpdatedDateTime;
	/**
	 * A Byte rather than a boolean, and nothing here ties it to soundFileName.
	 */
	private Byte isSoundAttached;
	private String soundFileName;
	private String feedbackNarration;

	public Long getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(Long ownCode) {
		this.ownCode = ownCode;
	}

	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	public int getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	public int getModuleCode() {
		return moduleCode;
	}

	public void setModuleCode(int moduleCode) {
		this.moduleCode = moduleCode;
	}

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

	public Long getEntityCode() {
		return entityCode;
	}

	public void setEntityCode(Long entityCode) {
		this.entityCode = entityCode;
	}

	public Integer getSubEntityCode() {
		return subEntityCode;
	}

	public void setSubEntityCode(Integer subEntityCode) {
		this.subEntityCode = subEntityCode;
	}

	public long getPersonCode() {
		return personCode;
	}

	public void setPersonCode(long personCode) {
		this.personCode = personCode;
	}

	public String getPersonname() {
		return personname;
	}

	public void setPersonname(String personname) {
		this.personname = personname;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public String getDisplayValue1() {
		return displayValue1;
	}

	public void setDisplayValue1(String displayValue1) {
		this.displayValue1 = displayValue1;
	}

	public String getDisplayValue2() {
		return displayValue2;
	}

	public void setDisplayValue2(String displayValue2) {
		this.displayValue2 = displayValue2;
	}

	public String getDisplayValue3() {
		return displayValue3;
	}

	public void setDisplayValue3(String displayValue3) {
		this.displayValue3 = displayValue3;
	}

	public String getDisplayValue4() {
		return displayValue4;
	}

	public void setDisplayValue4(String displayValue4) {
		this.displayValue4 = displayValue4;
	}

	public String getDisplayValue5() {
		return displayValue5;
	}

	public void setDisplayValue5(String displayValue5) {
		this.displayValue5 = displayValue5;
	}

	public String getDisplayValue6() {
		return displayValue6;
	}

	public void setDisplayValue6(String displayValue6) {
		this.displayValue6 = displayValue6;
	}

	public LocalDate getEntityDate() {
		return entityDate;
	}

	public void setEntityDate(LocalDate entityDate) {
		this.entityDate = entityDate;
	}

	public LocalDate getCallDate() {
		return callDate;
	}

	public void setCallDate(LocalDate callDate) {
		this.callDate = callDate;
	}

	public LocalDateTime getCallTime() {
		return callTime;
	}

	public void setCallTime(LocalDateTime callTime) {
		this.callTime = callTime;
	}

	public Byte getCallStatus() {
		return callStatus;
	}

	public void setCallStatus(Byte callStatus) {
		this.callStatus = callStatus;
	}

	public String getCallDetails() {
		return callDetails;
	}

	public void setCallDetails(String callDetails) {
		this.callDetails = callDetails;
	}

	public Long getUserCode() {
		return userCode;
	}

	public void setUserCode(Long userCode) {
		this.userCode = userCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public LocalDate getLastUpdatedDate() {
		return lastUpdatedDate;
	}

	public void setLastUpdatedDate(LocalDate lastUpdatedDate) {
		this.lastUpdatedDate = lastUpdatedDate;
	}

	public LocalDateTime getLastUpdatedDateTime() {
		return lastUpdatedDateTime;
	}

	public void setLastUpdatedDateTime(LocalDateTime lastUpdatedDateTime) {
		this.lastUpdatedDateTime = lastUpdatedDateTime;
	}

	public Byte getIsSoundAttached() {
		return isSoundAttached;
	}

	public void setIsSoundAttached(Byte isSoundAttached) {
		this.isSoundAttached = isSoundAttached;
	}

	public String getSoundFileName() {
		return soundFileName;
	}

	public void setSoundFileName(String soundFileName) {
		this.soundFileName = soundFileName;
	}

	public String getFeedbackNarration() {
		return feedbackNarration;
	}

	public void setFeedbackNarration(String feedbackNarration) {
		this.feedbackNarration = feedbackNarration;
	}
}
