/*
 * Describes how one document is printed for a tenant and company: which format file to use, how
 * many copies, in what order, under which conditions, and whether the result is mailed or uploaded
 * to an FTP server. Rows get their OwnCode from the database's identity column. The table allows
 * only one row per tenant, company, document master code and format file name, so saving a
 * duplicate of that combination fails. Most fields are wrappers mapped to nullable columns, so an
 * unset value reads back as null. The exception is uploadToFTP, which is a primitive and defaults
 * to 0.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

@Entity
@Table(name = "printing_format_setting" ,uniqueConstraints = @UniqueConstraint(columnNames = {
		"TenantCode", "CompCode", "DocumentMasterCode", "FormatFileName" }) )
public class PrintingFormatSetting implements Serializable , BaseEntityForDocument
{
	// Static, so it is not persisted; it serves only Java serialization.
	private static final long serialVersionUID = 1L;

	private Integer ownCode;

	private Integer tenantCode;
	private Integer compCode;
	private Integer documentMasterCode;
	private String formatFileName;
	private Boolean printingType;
	private Integer voucherMasterCode;
	
	// The line item and copy settings below are plain nullable columns, and this class puts no
	// range rule on them.
	private Integer lineItemBlockNo;
	private Boolean printDirectly;
	private Integer printSequenceNo;
	private Integer noOfCopies;
	
	private String description;
	private Integer printDirectlyIf;
	private Integer doNotPrintIf;
	private Integer printSpecificItemType;
	
	private Integer lineItemPrintSequence;
	private String paymentWiseCopies;
	private String consolidationParameters;
	private Boolean sendMail;
	private Integer messageTypeMasterCode;
	// A primitive byte, so a new instance holds 0 and this field can never be null.
	private byte uploadToFTP;
	private Integer FTPServerMasterCode;
	
	// Fills every field except ownCode, messageTypeMasterCode, uploadToFTP and
	// FTPServerMasterCode. The two codes stay null and uploadToFTP stays 0 until their setters
	// run.
	public PrintingFormatSetting(Integer tenantCode, Integer compCode, Integer documentMasterCode,
			String formatFileName, Boolean printingType, Integer voucherMasterCode, Integer lineItemBlockNo,
			Boolean printDirectly, Integer printSequenceNo, Integer noOfCopies,String description,
			Integer printDirectlyIf,Integer doNotPrintIf,Integer printSpecificItemType,Integer lineItemPrintSequence,
			String paymentWiseCopies,String consolidationParameters,Boolean sendMail) {
		super();
		this.tenantCode = tenantCode;
		this.compCode = compCode;
		this.documentMasterCode = documentMasterCode;
		this.formatFileName = formatFileName;
		this.printingType = printingType;
		this.voucherMasterCode = voucherMasterCode;
		this.lineItemBlockNo = lineItemBlockNo;
		this.printDirectly = printDirectly;
		this.printSequenceNo = printSequenceNo;
		this.noOfCopies = noOfCopies;
		this.description = description;
		this.printDirectlyIf=printDirectlyIf;
		this.doNotPrintIf=doNotPrintIf;
		this.printSpecificItemType=printSpecificItemType;
		this.lineItemPrintSequence=lineItemPrintSequence;
		this.paymentWiseCopies=paymentWiseCopies;
		this.consolidationParameters=consolidationParameters;
		this.sendMail=sendMail;
	}

	// The @Id on this getter makes Hibernate use property access for the whole entity, so each
	// mapping annotation must sit on a getter to take effect.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "OwnCode", unique = true, nullable = false)
	public Integer getOwnCode() {
		return ownCode;
	}

	@Column(name = "PrintDirectlyIf")
	public Integer getPrintDirectlyIf() {
		return printDirectlyIf;
	}

	public void setPrintDirectlyIf(Integer printDirectlyIf) {
		this.printDirectlyIf = printDirectlyIf;
	}

	@Column(name = "DoNotPrintIf")
	public Integer getDoNotPrintIf() {
		return doNotPrintIf;
	}

	public void setDoNotPrintIf(Integer doNotPrintIf) {
		this.doNotPrintIf = doNotPrintIf;
	}

	@Column(name = "PrintSpecificItemType")
	public Integer getPrintSpecificItemType() {
		return printSpecificItemType;
	}

	public void setPrintSpecificItemType(Integer printSpecificItemType) {
		this.printSpecificItemType = printSpecificItemType;
	}

	@Column(name = "LineItemPrintSequence")
	public Integer getLineItemPrintSequence() {
		return lineItemPrintSequence;
	}

	public void setLineItemPrintSequence(Integer lineItemPrintSequence) {
		this.lineItemPrintSequence = lineItemPrintSequence;
	}

	// A free-text column with no length given, so JPA's default string length applies. The format
	// of its contents is not checked here.
	@Column(name = "PaymentWiseCopies")
	public String getPaymentWiseCopies() {
		return paymentWiseCopies;
	}

	public void setPaymentWiseCopies(String paymentWiseCopies) {
		this.paymentWiseCopies = paymentWiseCopies;
	}

	@Column(name = "ConsolidationParameters")
	public String getConsolidationParameters() {
		return consolidationParameters;
	}

	public void setConsolidationParameters(String consolidationParameters) {
		this.consolidationParameters = consolidationParameters;
	}

	@Column(name = "SendMail")
	public Boolean getSendMail() {
		return sendMail;
	}

	public void setSendMail(Boolean sendMail) {
		this.sendMail = sendMail;
	}

	
	// A static method, so it is not treated as an entity property and maps no column.
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	// The identity column assigns this value on insert, so setting it is only meaningful for rows
	// that already exist.
	public void setOwnCode(Integer ownCode) {
		this.ownCode = ownCode;
	}
	
	@Column(name = "Description")
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	// The no-argument constructor Hibernate uses to build instances before filling them through
	// the setters.
	public PrintingFormatSetting()
	{
	}
	
	@Column(name = "TenantCode")
	public Integer getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(Integer tenantCode) {
		this.tenantCode = tenantCode;
	}
	
	@Column(name = "CompCode")
	public Integer getCompCode() {
		return compCode;
	}

	public void setCompCode(Integer compCode) {
		this.compCode = compCode;
	}


	@Column(name = "DocumentMasterCode")
	public Integer getDocumentMasterCode() {
		return documentMasterCode;
	}

	public void setDocumentMasterCode(Integer documentMasterCode) {
		this.documentMasterCode = documentMasterCode;
	}

	// Limited to 50 characters, and part of the four-column unique constraint.
	@Column(name = "FormatFileName" ,length = 50)
	public String getFormatFileName() {
		return formatFileName;
	}

	public void setFormatFileName(String formatFileName) {
		this.formatFileName = formatFileName;
	}

	// A nullable Boolean column, so a setting can hold true, false or null.
	@Column(name = "PrintingType")
	public Boolean getPrintingType() {
		return printingType;
	}


	public void setPrintingType(Boolean printingType) {
		this.printingType = printingType;
	}

	@Column(name = "VoucherMasterCode")
	public Integer getVoucherMasterCode() {
		return voucherMasterCode;
	}

	public void setVoucherMasterCode(Integer voucherMasterCode) {
		this.voucherMasterCode = voucherMasterCode;
	}

	@Column(name = "LineItemBlockNo")
	public Integer getLineItemBlockNo() {
		return lineItemBlockNo;
	}

	public void setLineItemBlockNo(Integer lineItemBlockNo) {
		this.lineItemBlockNo = lineItemBlockNo;
	}

	@Column(name = "PrintDirectly")
	public Boolean getPrintDirectly() {
		return printDirectly;
	}

	public void setPrintDirectly(Boolean printDirectly) {
		this.printDirectly = printDirectly;
	}

	@Column(name = "PrintSequenceNo")
	public Integer getPrintSequenceNo() {
		return printSequenceNo;
	}

	public void setPrintSequenceNo(Integer printSequenceNo) {
		this.printSequenceNo = printSequenceNo;
	}
	

	@Column(name = "NoOfCopies")
	public Integer getNoOfCopies() {
		return noOfCopies;
	}

	public void setNoOfCopies(Integer noOfCopies) {
		this.noOfCopies = noOfCopies;
	}

	@Column(name = "messageTypeMasterCode")
	public Integer getMessageTypeMasterCode() {
		return messageTypeMasterCode;
	}

	public void setMessageTypeMasterCode(Integer messageTypeMasterCode) {
		this.messageTypeMasterCode = messageTypeMasterCode;
	}

	@Column(name = "FTPServerMasterCode")
	public Integer getFTPServerMasterCode() {
		return FTPServerMasterCode;
	}

	public void setFTPServerMasterCode(Integer fTPServerMasterCode) {
		FTPServerMasterCode = fTPServerMasterCode;
	}

	// When a row is loaded, the stored byte is copied into the primitive field.
	@Column(name = "UploadToFTP")
	public byte getUploadToFTP() {
		return uploadToFTP;
	}

	public void setUploadToFTP(byte uploadToFTP) {
		this.uploadToFTP = uploadToFTP;
	}
	
	

	
}
