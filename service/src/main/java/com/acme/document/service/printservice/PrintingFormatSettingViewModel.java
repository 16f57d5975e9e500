/*
 * Carries one printing format setting as a mutable bean of boxed values. It is filled either field
 * by field through setters after the empty constructor, or in one step by the copying constructor
 * from a persisted PrintingFormatSetting. The copying constructor carries 22 of the 24 fields
 * across; messageTypeMaster and ftpServerMaster stay null there and must be set afterwards through
 * their own setters. No method checks, converts or derives anything, so every getter returns
 * exactly what was last stored.
 */
package com.acme.document.service.printservice;

import com.acme.document.core.persistence.document.PrintingFormatSetting;

public class PrintingFormatSettingViewModel {

	/**
	 * ownCode, tenantCode and compCode are copied from the entity like every other code here;
	 * nothing in this class ties them together or checks them.
	 */
	private Integer ownCode;
	private Integer tenantCode;
	private Integer compCode;
	private Integer documentMasterCode;
	private String formatFileName;
	/**
	 * This Boolean and the others (printDirectly, sendMail) start as null after the empty
	 * constructor, so unboxing one into a boolean without a null check throws
	 * NullPointerException.
	 */
	private Boolean printingType;
	private Integer voucherMasterCode;
	private Integer lineItemBlockNo;
	private Boolean printDirectly;
	private Integer printSequenceNo;
	private Integer noOfCopies;
	private String description;
	/**
	 * These Integer codes are copied straight from the entity with no range check, and may be
	 * null.
	 */
	private Integer printDirectlyIf;
	private Integer doNotPrintIf;
	private Integer printSpecificItemType;
	private Integer lineItemPrintSequence;
	/**
	 * Both are kept as raw strings; this class neither parses nor validates their contents.
	 */
	private String paymentWiseCopies;
	private String consolidationParameters;
	private Boolean sendMail;
	private Integer messageTypeMasterCode;
	/**
	 * The copying constructor copies only messageTypeMasterCode, so this stays null until
	 * setMessageTypeMaster is called.
	 */
	private String messageTypeMaster;
	/**
	 * The only primitive field, so it reads as 0 rather than null when never set; a stored 0 and
	 * an unset value cannot be told apart.
	 */
	private byte uploadToFtp;
	private Integer ftpServerMasterCode;
	/**
	 * Like messageTypeMaster, this is not filled by the copying constructor, which copies only
	 * ftpServerMasterCode.
	 */
	private String ftpServerMaster;

	public Integer getPrintDirectlyIf() {
		return printDirectlyIf;
	}

	public void setPrintDirectlyIf(Integer printDirectlyIf) {
		this.printDirectlyIf = printDirectlyIf;
	}

	public Integer getDoNotPrintIf() {
		return doNotPrintIf;
	}

	public void setDoNotPrintIf(Integer doNotPrintIf) {
		this.doNotPrintIf = doNotPrintIf;
	}

	public Integer getPrintSpecificItemType() {
		return printSpecificItemType;
	}

	public void setPrintSpecificItemType(Integer printSpecificItemType) {
		this.printSpecificItemType = printSpecificItemType;
	}

	public Integer getLineItemPrintSequence() {
		return lineItemPrintSequence;
	}

	public void setLineItemPrintSequence(Integer lineItemPrintSequence) {
		this.lineItemPrintSequence = lineItemPrintSequence;
	}

	public String getPaymentWiseCopies() {
		return paymentWiseCopies;
	}

	public void setPaymentWiseCopies(String paymentWiseCopies) {
		this.paymentWiseCopies = paymentWiseCopies;
	}

	public String getConsolidationParameters() {
		return consolidationParameters;
	}

	public void setConsolidationParameters(String consolidationParameters) {
		this.consolidationParameters = consolidationParameters;
	}

	public Boolean getSendMail() {
		return sendMail;
	}

	public void setSendMail(Boolean sendMail) {
		this.sendMail = sendMail;
	}

	/**
	 * Leaves every boxed field null and uploadToFtp at 0, for callers that fill the bean through
	 * setters.
	 */
	public PrintingFormatSettingViewModel() {

	}

	/**
	 * Copies through this class's setters, so a null argument throws NullPointerException at the
	 * first getCompCode call, before any field is set.
	 */
	public PrintingFormatSettingViewModel(PrintingFormatSetting printingFormatSetting) {

		this.setCompCode(printingFormatSetting.getCompCode());
		this.setTenantCode(printingFormatSetting.getTenantCode());
		this.setOwnCode(printingFormatSetting.getOwnCode());
		this.setDocumentMasterCode(printingFormatSetting.getDocumentMasterCode());
		this.setFormatFileName(printingFormatSetting.getFormatFileName());
		this.setPrintingType(printingFormatSetting.getPrintingType());
		this.setVoucherMasterCode(printingFormatSetting.getVoucherMasterCode());
		this.setLineItemBlockNo(printingFormatSetting.getLineItemBlockNo());
		this.setPrintDirectly(printingFormatSetting.getPrintDirectly());
		this.setPrintSequenceNo(printingFormatSetting.getPrintSequenceNo());
		this.setNoOfCopies(printingFormatSetting.getNoOfCopies());
		this.setDescription(printingFormatSetting.getDescription());
		this.setPrintDirectlyIf(printingFormatSetting.getPrintDirectlyIf());
		this.setDoNotPrintIf(printingFormatSetting.getDoNotPrintIf());
		this.setPrintSpecificItemType(printingFormatSetting.getPrintSpecificItemType());
		this.setLineItemPrintSequence(printingFormatSetting.getLineItemPrintSequence());
		this.setPaymentWiseCopies(printingFormatSetting.getPaymentWiseCopies());
		this.setConsolidationParameters(printingFormatSetting.getConsolidationParameters());
		this.setSendMail(printingFormatSetting.getSendMail());
		this.setMessageTypeMasterCode(printingFormatSetting.getMessageTypeMasterCode());
		// The entity accessors spell FTP in capitals, unlike this class's Ftp setters; the value
		// lands in the primitive byte field.
		this.setUploadToFtp(printingFormatSetting.getUploadToFTP());
		this.setFtpServerMasterCode(printingFormatSetting.getFTPServerMasterCode());

	}

	public Integer getMessageTypeMasterCode() {
		return messageTypeMasterCode;
	}

	public void setMessageTypeMasterCode(Integer messageTypeMasterCode) {
		this.messageTypeMasterCode = messageTypeMasterCode;
	}

	public String getMessageTypeMaster() {
		return messageTypeMaster;
	}

	public void setMessageTypeMaster(String messageTypeMaster) {
		this.messageTypeMaster = messageTypeMaster;
	}

	public String getFtpServerMaster() {
		return ftpServerMaster;
	}

	public void setFtpServerMaster(String fTPServerMaster) {
		this.ftpServerMaster = fTPServerMaster;
	}

	public Integer getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(Integer ownCode) {
		this.ownCode = ownCode;
	}

	public Integer getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(Integer tenantCode) {
		this.tenantCode = tenantCode;
	}

	public Integer getCompCode() {
		return compCode;
	}

	public void setCompCode(Integer compCode) {
		this.compCode = compCode;
	}

	public Integer getDocumentMasterCode() {
		return documentMasterCode;
	}

	public void setDocumentMasterCode(Integer documentMasterCode) {
		this.documentMasterCode = documentMasterCode;
	}

	public String getFormatFileName() {
		return formatFileName;
	}

	public void setFormatFileName(String formatFileName) {
		this.formatFileName = formatFileName;
	}

	public Boolean getPrintingType() {
		return printingType;
	}

	public void setPrintingType(Boolean printingType) {
		this.printingType = printingType;
	}

	public Integer getVoucherMasterCode() {
		return voucherMasterCode;
	}

	public void setVoucherMasterCode(Integer voucherMasterCode) {
		this.voucherMasterCode = voucherMasterCode;
	}

	public Integer getLineItemBlockNo() {
		return lineItemBlockNo;
	}

	public void setLineItemBlockNo(Integer lineItemBlockNo) {
		this.lineItemBlockNo = lineItemBlockNo;
	}

	public Boolean getPrintDirectly() {
		return printDirectly;
	}

	public void setPrintDirectly(Boolean printDirectly) {
		this.printDirectly = printDirectly;
	}

	public Integer getPrintSequenceNo() {
		return printSequenceNo;
	}

	public void setPrintSequenceNo(Integer printSequenceNo) {
		this.printSequenceNo = printSequenceNo;
	}

	public Integer getNoOfCopies() {
		return noOfCopies;
	}

	public void setNoOfCopies(Integer noOfCopies) {
		this.noOfCopies = noOfCopies;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getFtpServerMasterCode() {
		return ftpServerMasterCode;
	}

	public void setFtpServerMasterCode(Integer ftpServerMasterCode) {
		this.ftpServerMasterCode = ftpServerMasterCode;
	}

	/**
	 * Returns 0 for an instance made with the empty constructor and never set.
	 */
	public byte getUploadToFtp() {
		return uploadToFtp;
	}

	public void setUploadToFtp(byte uploadToFtp) {
		this.uploadToFtp = uploadToFtp;
	}

}
