/*
 * Maps one accounts_transaction_reference row through JPA property access, pairing a transaction
 * key with a reference key and an adjusted amount. Both keys are plain values with no association,
 * ownCode comes from the database on insert, and request stays in memory only.
 */
package com.acme.common.core.accounts;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * The part of an accounts transaction line adjusted against an earlier reference (bill).
 */
@Entity
@Table(name = "accounts_transaction_reference")
public class ReferencesAdjustmentEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private Long ownCode;
	private Long transactionOwnCode;
	/**
	 * A primitive long, so an unset reference is written as 0, while the Long transactionOwnCode
	 * can be null.
	 */
	private long referenceOwnCode;
	private double amount;
	/**
	 * The property is spelled with a lower-case f. Its unannotated column name follows that
	 * spelling, so renaming the getter pair renames the mapped column.
	 */
	private boolean cancelflag;
	private byte request;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(Long ownCode) {
		this.ownCode = ownCode;
	}

	public Long getTransactionOwnCode() {
		return transactionOwnCode;
	}

	public void setTransactionOwnCode(Long transactionOwnCode) {
		this.transactionOwnCode = transactionOwnCode;
	}

	public long getReferenceOwnCode() {
		return referenceOwnCode;
	}

	public void setReferenceOwnCode(long referenceOwnCode) {
		this.referenceOwnCode = referenceOwnCode;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public boolean getCancelflag() {
		return cancelflag;
	}

	public void setCancelflag(boolean cancelflag) {
		this.cancelflag = cancelflag;
	}

	@Transient
	public byte getRequest() {
		return request;
	}

	public void setRequest(byte request) {
		this.request = request;
	}
}
