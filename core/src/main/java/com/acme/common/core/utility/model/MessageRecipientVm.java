package com.acme.common.core.utility.model;

import java.util.Objects;

/**
 * One receiver of an SMS or e-mail: who it is (master type and code), how to reach them, and for
 * document messages the line the text is resolved for. Recipient type 2 is internal, 3 external.
 */
public class MessageRecipientVm {

	private String name;
	private String mobileNo;
	private String emailId;
	private boolean validMobileNo;
	private boolean validEmailId;
	private Long masterCode;
	private Integer masterType;
	private int recipientType;
	private int recipientSubType;
	private Integer locationCode;
	private int lineBlockNo;
	private int lineNo;
	private boolean cc;
	private String resolvedSmsTemplate;

	/** A mobile number is valid when it has at least 10 digits and nothing else. */
	public static boolean checkMobileNoValidity(String mobileNo) {
		return mobileNo != null && mobileNo.matches("\\d{10,}");
	}

	/** An e-mail id is valid when it has the form name@domain.tld. */
	public static boolean checkEmailIdValidity(String emailId) {
		return emailId != null && emailId.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public boolean isValidMobileNo() {
		return validMobileNo;
	}

	public void setValidMobileNo(boolean validMobileNo) {
		this.validMobileNo = validMobileNo;
	}

	public boolean isValidEmailId() {
		return validEmailId;
	}

	public void setValidEmailId(boolean validEmailId) {
		this.validEmailId = validEmailId;
	}

	public Long getMasterCode() {
		return masterCode;
	}

	public void setMasterCode(Long masterCode) {
		this.masterCode = masterCode;
	}

	public Integer getMasterType() {
		return masterType;
	}

	public void setMasterType(Number masterType) {
		this.masterType = masterType == null ? null : masterType.intValue();
	}

	public int getRecipientType() {
		return recipientType;
	}

	public void setRecipientType(int recipientType) {
		this.recipientType = recipientType;
	}

	public int getRecipientSubType() {
		return recipientSubType;
	}

	public void setRecipientSubType(int recipientSubType) {
		this.recipientSubType = recipientSubType;
	}

	public Integer getLocationCode() {
		return locationCode;
	}

	public void setLocationCode(Integer locationCode) {
		this.locationCode = locationCode;
	}

	public int getLineBlockNo() {
		return lineBlockNo;
	}

	public void setLineBlockNo(int lineBlockNo) {
		this.lineBlockNo = lineBlockNo;
	}

	public int getLineNo() {
		return lineNo;
	}

	public void setLineNo(int lineNo) {
		this.lineNo = lineNo;
	}

	public boolean isCC() {
		return cc;
	}

	public void setCC(boolean cc) {
		this.cc = cc;
	}

	public String getResolvedSmsTemplate() {
		return resolvedSmsTemplate;
	}

	public void setResolvedSmsTemplate(String resolvedSmsTemplate) {
		this.resolvedSmsTemplate = resolvedSmsTemplate;
	}

	/** The same person reached the same way: one message however many roles found them. */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof MessageRecipientVm))
			return false;
		MessageRecipientVm o = (MessageRecipientVm) other;
		return recipientType == o.recipientType && lineNo == o.lineNo && Objects.equals(masterType, o.masterType)
				&& Objects.equals(masterCode, o.masterCode) && Objects.equals(mobileNo, o.mobileNo) && Objects.equals(emailId, o.emailId);
	}

	@Override
	public int hashCode() {
		return Objects.hash(recipientType, lineNo, masterType, masterCode, mobileNo, emailId);
	}
}
