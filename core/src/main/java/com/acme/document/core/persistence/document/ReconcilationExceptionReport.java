/*
 * Maps one row of reconcilation_exception_report, in which every column except the generated key
 * is optional. Select-before-update makes Hibernate compare a detached instance with the stored
 * row and skip the UPDATE when nothing changed. Dynamic update writes only the changed columns,
 * and dynamic insert leaves null properties out of the INSERT so the table's defaults apply.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;

/**
 * A card transaction found absent or mismatched by a card settlement reconciliation run.
 */
@Entity
@SelectBeforeUpdate
@DynamicUpdate
@DynamicInsert
@Table(name = "reconcilation_exception_report")
public class ReconcilationExceptionReport implements Serializable, BaseEntityForDocument {

	private static final long serialVersionUID = 1L;
	/**
	 * This is null until the row is inserted and the identity column supplies it. Identity
	 * generation also makes Hibernate run the INSERT as soon as the entity is persisted rather
	 * than at flush.
	 */
	private Integer ownCode;
	/**
	 * These fields use wrapper types rather than primitives. A NULL column therefore loads as
	 * null, and a property left null is omitted from the INSERT.
	 */
	private Integer activityLogId;
	private Integer tenantCode;
	private Integer compCode;
	private String transactionNumber;
	private BigDecimal amount;
	private Integer referenceId;
	private String employeeId;
	private Integer customerCode;
	private String mid;
	private String tid;
	private String cardNumber;
	private Integer reconcileStatus;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "OwnCode", unique = true, nullable = false)
	public Integer getOwnCode() {
		return this.ownCode;
	}

	public void setOwnCode(Integer ownCode) {
		this.ownCode = ownCode;
	}

	@Column(name = "ActivityLogID")
	public Integer getActivityLogId() {
		return this.activityLogId;
	}

	public void setActivityLogId(Integer activityLogId) {
		this.activityLogId = activityLogId;
	}

	@Column(name = "TenantCode")
	public Integer getTenantCode() {
		return this.tenantCode;
	}

	public void setTenantCode(Integer tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Column(name = "CompCode")
	public Integer getCompCode() {
		return this.compCode;
	}

	public void setCompCode(Integer compCode) {
		this.compCode = compCode;
	}

	@Column(name = "TransactionNumber")
	public String getTransactionNumber() {
		return this.transactionNumber;
	}

	public void setTransactionNumber(String transactionNumber) {
		this.transactionNumber = transactionNumber;
	}

	/**
	 * Precision 10 and scale 2 allow ten digits, two of them after the point. The largest amount a
	 * generated column holds is therefore 99999999.99.
	 */
	@Column(name = "Amount", precision = 10, scale = 2)
	public BigDecimal getAmount() {
		return this.amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	@Column(name = "ReferenceId")
	public Integer getReferenceId() {
		return this.referenceId;
	}

	public void setReferenceId(Integer referenceId) {
		this.referenceId = referenceId;
	}

	@Column(name = "EmployeeId")
	public String getEmployeeId() {
		return this.employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	@Column(name = "CustomerCode")
	public Integer getCustomerCode() {
		return this.customerCode;
	}

	public void setCustomerCode(Integer customerCode) {
		this.customerCode = customerCode;
	}

	@Column(name = "MID")
	public String getMid() {
		return this.mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	@Column(name = "TID")
	public String getTid() {
		return this.tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	@Column(name = "CardNumber")
	public String getCardNumber() {
		return this.cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	@Column(name = "ReconcileStatus")
	public Integer getReconcileStatus() {
		return this.reconcileStatus;
	}

	public void setReconcileStatus(Integer reconcileStatus) {
		this.reconcileStatus = reconcileStatus;
	}
}
