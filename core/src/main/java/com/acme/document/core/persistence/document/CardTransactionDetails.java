/*
 * Maps one row of card_transaction_details to an object that Hibernate loads and saves. Because
 * the mapping annotations sit on the getters, Hibernate reads and writes every column through the
 * public accessors rather than the fields. The two constructors fill every column except the
 * generated key, and one of them also leaves the document link unset. Callers then adjust single
 * values through setters. On save, the class annotations make Hibernate compare against the stored
 * row and write only what changed.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;
import org.hibernate.annotations.Type;

/**
 * Hibernate reads the current row before it updates a detached instance and then writes only the
 * changed columns. An unchanged entity therefore produces no UPDATE.
 */
@DynamicUpdate
@SelectBeforeUpdate
@Entity
@Table(name = "card_transaction_details")
public class CardTransactionDetails implements Serializable,BaseEntityForDocument {

	/**
	 * Stays null until the database assigns it on insert, so a null here marks an instance that
	 * has not been saved yet.
	 */
	private Integer ownCode;
	/**
	 * compCode and tenantCode are primitives, so an instance built with the no-argument
	 * constructor writes 0 to these non-null columns instead of failing the insert.
	 */
	private int compCode;
	private int tenantCode;
	private String transactionNumber;
	/**
	 * Both amounts map to non-null columns and start as null, so an insert fails unless they are
	 * set through a constructor or setter.
	 */
	private BigDecimal amount;
	private BigDecimal totalInvoiceAmount;
	/**
	 * Defaults to 0 as a primitive. Where the table carries the unique constraint, a second row
	 * left at 0 clashes with the first.
	 */
	private int referenceId;
	private String employeeId;
	/**
	 * A wrapper type, so it can stay null until set, which the first constructor relies on.
	 */
	private Long documentOwnCode;
	private String status;
	private Integer deviceCode;
	/**
	 * Java allows null here, but the mapped column is declared non-null, so a null fails only at
	 * insert time.
	 */
	private Integer customerCode;

	private String ApprovalCode;
	private String MID;
	private String TID;
	private String BatchNo;
	private String RRN;
	private LocalDateTime UploadDateTime;
	private LocalDateTime ApprovalDateTime;
	private String Remark;
	private Integer logCode;
	private String cardNumber;
	private String cardType;
	private Integer documentStatus;
	private Integer cardCode;
	private Integer cardTypeCode;
	private Integer reconcilationStatus;
	
	private Integer ActivityLogId;
	

	/**
	 * JPA needs a no-argument constructor to instantiate loaded rows.
	 */
	public CardTransactionDetails() {
	}

	/**
	 * Leaves documentOwnCode null, and that column is declared non-null, so it must be set before
	 * the row is inserted. The parameter order differs from the field order: cardCode comes before
	 * cardType.
	 */
	public CardTransactionDetails(int compCode, int tenantCode, String transactionNumber,
			BigDecimal amount, BigDecimal totalInvoiceAmount, int referenceId,
			String employeeId,String status, 
			Integer deviceCode,Integer customerCode,String ApprovalCode,
			String MID,String TID,String BatchNo,String RRN,LocalDateTime UploadDateTime,LocalDateTime ApprovalDateTime,
			String Remark,Integer logCode,String cardNumber,Integer cardCode, String cardType,Integer cardTypeCode,Integer documentStatus,Integer reconcilationStatus,Integer ActivityLogId) {
		// No argument is checked or converted. A null passed for any object parameter is stored as
		// null and surfaces only when a non-null column is written.
		this.compCode = compCode;
		this.tenantCode = tenantCode;
		this.transactionNumber = transactionNumber;
		this.amount = amount;
		this.totalInvoiceAmount = totalInvoiceAmount;
		this.referenceId = referenceId;
		this.employeeId = employeeId;
		this.status = status;
		this.deviceCode = deviceCode;
		this.customerCode = customerCode;
		// These setters only assign, so calling them has the same effect as the direct assignments
		// above.
		this.setApprovalCode(ApprovalCode);
		this.setMID(MID);
		this.setTID(TID);
		this.setBatchNo(BatchNo);
		this.setRRN(RRN);
		this.setUploadDateTime(UploadDateTime);
		this.setApprovalDateTime(ApprovalDateTime);
		this.setRemark(Remark);
		this.setLogCode(logCode);
		this.setCardNumber(cardNumber);
		this.setCardType(cardType);
		this.setDocumentStatus(documentStatus);
		this.setCardCode(cardCode);
		this.setCardTypeCode(cardTypeCode);
		// Assigned directly rather than through setReconcilationStatus, which would store the same
		// value.
		this.reconcilationStatus=reconcilationStatus;
		this.setActivityLogId(ActivityLogId);
		

	}
	
	/**
	 * Same as above, but also sets documentOwnCode. Neither constructor sets ownCode, because the
	 * database assigns it.
	 */
	public CardTransactionDetails(int compCode, int tenantCode, String transactionNumber,
			BigDecimal amount, BigDecimal totalInvoiceAmount, int referenceId,
			String employeeId, Long documentOwnCode, String status, 
			Integer deviceCode,Integer customerCode,String ApprovalCode,
			String MID,String TID,String BatchNo,String RRN,LocalDateTime UploadDateTime,LocalDateTime ApprovalDateTime,
			String Remark,Integer logCode,String cardNumber,Integer cardCode, String cardType,Integer cardTypeCode,Integer documentStatus,Integer reconcilationStatus,Integer ActivityLogId) {
		this.compCode = compCode;
		this.tenantCode = tenantCode;
		this.transactionNumber = transactionNumber;
		this.amount = amount;
		this.totalInvoiceAmount = totalInvoiceAmount;
		this.referenceId = referenceId;
		this.employeeId = employeeId;
		// Setting the document link here lets the object be saved without a later
		// setDocumentOwnCode call.
		this.documentOwnCode = documentOwnCode;
		this.status = status;
		this.deviceCode = deviceCode;
		this.customerCode = customerCode;
		this.setApprovalCode(ApprovalCode);
		this.setMID(MID);
		this.setTID(TID);
		this.setBatchNo(BatchNo);
		this.setRRN(RRN);
		this.setUploadDateTime(UploadDateTime);
		this.setApprovalDateTime(ApprovalDateTime);
		this.setRemark(Remark);
		this.setLogCode(logCode);
		this.setCardNumber(cardNumber);
		this.setCardType(cardType);
		this.setDocumentStatus(documentStatus);
		this.setCardCode(cardCode);
		this.setCardTypeCode(cardTypeCode);
		this.reconcilationStatus=reconcilationStatus;
		this.setActivityLogId(ActivityLogId);
		

	}

	/**
	 * With IDENTITY the key exists only after the INSERT runs, so ownCode stays null on a new
	 * instance until then.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)

	@Column(name = "OwnCode", unique = true, nullable = false)
	public Integer getOwnCode() {
		return this.ownCode;
	}

	/**
	 * Under accessor-based mapping, Hibernate stores the generated key through this setter after
	 * the insert.
	 */
	public void setOwnCode(Integer ownCode) {
		this.ownCode = ownCode;
	}

	/**
	 * Loading into a primitive would fail on a NULL value, but the column is declared non-null.
	 */
	@Column(name = "CompCode", nullable = false)
	public int getCompCode() {
		return this.compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	@Column(name = "TenantCode", nullable = false)
	public int getTenantCode() {
		return this.tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	/**
	 * The length only shapes generated DDL. Hibernate does not cut a longer value, so the database
	 * decides what happens to it.
	 */
	@Column(name = "TransactionNumber", nullable = false, length = 50)
	public String getTransactionNumber() {
		return this.transactionNumber;
	}

	public void setTransactionNumber(String transactionNumber) {
		this.transactionNumber = transactionNumber;
	}

	/**
	 * Precision only shapes generated DDL, and Hibernate does not check it when writing.
	 */
	@Column(name = "Amount", nullable = false, precision = 10)
	public BigDecimal getAmount() {
		return this.amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	@Column(name = "TotalInvoiceAmount", nullable = false, precision = 10)
	public BigDecimal getTotalInvoiceAmount() {
		return this.totalInvoiceAmount;
	}

	public void setTotalInvoiceAmount(BigDecimal totalInvoiceAmount) {
		this.totalInvoiceAmount = totalInvoiceAmount;
	}

	/**
	 * The unique and nullable flags only shape generated DDL, and Hibernate does not check
	 * uniqueness before writing.
	 */
	@Column(name = "ReferenceId", unique = true, nullable = false)
	public int getReferenceId() {
		return this.referenceId;
	}

	public void setReferenceId(int referenceId) {
		this.referenceId = referenceId;
	}

	@Column(name = "EmployeeId", nullable = false, length = 50)
	public String getEmployeeId() {
		return this.employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	/**
	 * Declared unique, so at most one card detail row can point to a given document where the
	 * table enforces the constraint.
	 */
	@Column(name = "DocumentOwnCode", unique = true, nullable = false)
	public Long getDocumentOwnCode() {
		return this.documentOwnCode;
	}

	public void setDocumentOwnCode(Long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}
	
	/**
	 * No length is given, so generated DDL uses the JPA default of 255 characters.
	 */
	@Column(name = "Status")
	public String getStatus() {
		return this.status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Column(name = "DeviceCode")
	public Integer getDeviceCode() {
		return this.deviceCode;
	}

	public void setDeviceCode(Integer deviceCode) {
		this.deviceCode = deviceCode;
	}
	
	/**
	 * Unlike deviceCode, this column is declared non-null, so only customerCode must be filled
	 * before insert.
	 */
	@Column(name = "CustomerCode", nullable = false)
	public Integer getCustomerCode() {
		return this.customerCode;
	}

	public void setCustomerCode(Integer customerCode) {
		this.customerCode = customerCode;
	}
	
	

	/**
	 * This explicit Hibernate type maps LocalDateTime to a timestamp column.
	 */
	@Type(type = "org.hibernate.type.LocalDateTimeType")

	@Column(name = "UploadDateTime")
	public LocalDateTime getUploadDateTime() {
		return this.UploadDateTime;
	}

	public void setUploadDateTime(LocalDateTime UploadDateTime) {
		this.UploadDateTime = UploadDateTime;
	}

	/**
	 * Nullable, so a detail row may exist without a log reference.
	 */
	@Column(name = "LogCode")
	public Integer getLogCode() {
		return this.logCode;
	}

	public void setLogCode(Integer logCode) {
		this.logCode = logCode;
	}

    /**
     * The column names from here on match the capitalised field names, but the mapping comes only
     * from these annotations.
     */
    @Column(name = "ApprovalCode")
	public String getApprovalCode() {
		return ApprovalCode;
	}

	public void setApprovalCode(String approvalCode) {
		ApprovalCode = approvalCode;
	}

	/**
	 * MID and TID have no declared length and fall back to the default column length in generated
	 * DDL.
	 */
	@Column(name = "MID")
	public String getMID() {
		return MID;
	}

	public void setMID(String mID) {
		MID = mID;
	}
	@Column(name = "TID")
	public String getTID() {
		return TID;
	}

	public void setTID(String tID) {
		TID = tID;
	}
	@Column(name = "BatchNo")
	public String getBatchNo() {
		return BatchNo;
	}

	public void setBatchNo(String batchNo) {
		BatchNo = batchNo;
	}
	@Column(name = "RRN")
	public String getRRN() {
		return RRN;
	}

	public void setRRN(String rRN) {
		RRN = rRN;
	}
	
	
	/**
	 * Uses the same explicit type as UploadDateTime, so both timestamps are read and written
	 * alike.
	 */
	@Type(type = "org.hibernate.type.LocalDateTimeType")
	@Column(name = "ApprovalDateTime")
	public LocalDateTime getApprovalDateTime() {
		return ApprovalDateTime;
	}

	public void setApprovalDateTime(LocalDateTime approvalDateTime) {
		ApprovalDateTime = approvalDateTime;
	}

	@Column(name = "Remark")
	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	/**
	 * The card number is written exactly as given, since neither the getter nor the setter changes
	 * the value.
	 */
	@Column(name = "CardNumber")
	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	@Column(name = "CardType")
	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	/**
	 * documentStatus is separate from the String status column. Setting one never updates the
	 * other.
	 */
	@Column(name = "DocumentStatus")
	public Integer getDocumentStatus() {
		return documentStatus;
	}

	public void setDocumentStatus(Integer documentStatus) {
		this.documentStatus = documentStatus;
	}

	@Column(name = "CardCode")
	public Integer getCardCode() {
		return cardCode;
	}

	public void setCardCode(Integer cardCode) {
		this.cardCode = cardCode;
	}

	@Column(name = "CardTypeCode")
	public Integer getCardTypeCode() {
		return cardTypeCode;
	}

	public void setCardTypeCode(Integer cardTypeCode) {
		this.cardTypeCode = cardTypeCode;
	}
	/**
	 * The column name must match the table exactly. Renaming the getter changes the property name
	 * but not this column.
	 */
	@Column(name = "ReconcilationStatus")
	public Integer getReconcilationStatus() {
		return reconcilationStatus;
	}

	public void setReconcilationStatus(Integer reconcilationStatus) {
		this.reconcilationStatus = reconcilationStatus;
	}

	@Column(name = "ActivityLogId")
	public Integer getActivityLogId() {
		return ActivityLogId;
	}

	/**
	 * The lowercase parameter is assigned to the capitalised field, so no this prefix is needed to
	 * tell them apart.
	 */
	public void setActivityLogId(Integer activityLogId) {
		ActivityLogId = activityLogId;
	}
	
	

}
