/*
 * Records one KYC conversion result per row under a database-generated key. @DynamicInsert leaves
 * null properties out of the INSERT so column defaults apply, but only the three String fields can
 * be null; every primitive is always written, as 0 or false if unset. @SelectBeforeUpdate reads
 * the row before updating a detached instance, and @DynamicUpdate then writes only changed
 * columns.
 */
package com.acme.document.core.persistence.conversion;

import com.acme.document.core.persistence.document.BaseEntityForDocument;

import java.io.Serializable;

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
 * Outcome (success or error message) of converting one customer's KYC data from a saving scheme account.
 */
@Entity
@SelectBeforeUpdate
@DynamicUpdate
@DynamicInsert
@Table(name = "kyc_conversion_error")
public class KycConversionError implements Serializable, BaseEntityForDocument {

	private static final long serialVersionUID = 1L;
	private long ownCode;
	private int accId;
	private long schemeId;
	private String customerName;
	private String documentName;
	private boolean success;
	private String errorMsg;
	private int personCode;

	/**
	 * IDENTITY means the database assigns OwnCode, so persisting inserts at once to learn it, and
	 * ownCode reads 0 until then.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "OwnCode", unique = true, nullable = false)
	public long getOwnCode() {
		return this.ownCode;
	}

	public void setOwnCode(long ownCode) {
		this.ownCode = ownCode;
	}

	@Column(name = "AccId")
	public int getAccId() {
		return this.accId;
	}

	public void setAccId(int accId) {
		this.accId = accId;
	}

	@Column(name = "SchemeId")
	public long getSchemeId() {
		return this.schemeId;
	}

	public void setSchemeId(long schemeId) {
		this.schemeId = schemeId;
	}

	@Column(name = "CustomerName")
	public String getCustomerName() {
		return this.customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	@Column(name = "DocumentName")
	public String getDocumentName() {
		return this.documentName;
	}

	public void setDocumentName(String documentName) {
		this.documentName = documentName;
	}

	/**
	 * A get-prefixed boolean getter, which property access still maps as success.
	 */
	@Column(name = "Success")
	public boolean getSuccess() {
		return this.success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	@Column(name = "ErrorMsg")
	public String getErrorMsg() {
		return this.errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	/**
	 * The property is personCode but the column is CustomerCode, so HQL and criteria queries use
	 * personCode while native SQL uses CustomerCode.
	 */
	@Column(name = "CustomerCode")
	public int getPersonCode() {
		return this.personCode;
	}

	public void setPersonCode(int personCode) {
		this.personCode = personCode;
	}
}
