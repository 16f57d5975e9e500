/*
 * Maps an issue_receipt_references row to an entity linking an issue, by issueOwnCode, to a
 * receipt, by recOwnCode, with net and fine quantities, a financial year code, a month and a
 * cancel flag. The ownCode key is generated by the database and all columns take default names
 * from the properties.
 */
package com.acme.common.core.scm;

import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * How much of a sub-contractor issue a receipt settles (net and fine quantity), per financial year and month.
 */
@Entity
@Table(name = "issue_receipt_references")
public class IssueReceiptReferencesEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * A primitive long, so before the database assigns it on insert the value is 0, not null.
	 */
	private long ownCode;
	private int compCode;
	private int tenantCode;
	/**
	 * issueOwnCode and recOwnCode are plain numbers, not mapped associations, so nothing here
	 * checks that the referenced rows exist.
	 */
	private long issueOwnCode;
	private long recOwnCode;
	/**
	 * BigDecimal keeps decimal quantities exact, e.g. 0.1 plus 0.2 is exactly 0.3; both fields are
	 * null until set.
	 */
	private BigDecimal qtyInUnitNet;
	private BigDecimal qtyInUnitFine;
	private int finYearCode;
	private int month;
	private boolean cancelFlag;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public long getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(long ownCode) {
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

	public long getIssueOwnCode() {
		return issueOwnCode;
	}

	public void setIssueOwnCode(long issueOwnCode) {
		this.issueOwnCode = issueOwnCode;
	}

	public long getRecOwnCode() {
		return recOwnCode;
	}

	public void setRecOwnCode(long recOwnCode) {
		this.recOwnCode = recOwnCode;
	}

	public BigDecimal getQtyInUnitNet() {
		return qtyInUnitNet;
	}

	public void setQtyInUnitNet(BigDecimal qtyInUnitNet) {
		this.qtyInUnitNet = qtyInUnitNet;
	}

	public BigDecimal getQtyInUnitFine() {
		return qtyInUnitFine;
	}

	public void setQtyInUnitFine(BigDecimal qtyInUnitFine) {
		this.qtyInUnitFine = qtyInUnitFine;
	}

	public int getFinYearCode() {
		return finYearCode;
	}

	public void setFinYearCode(int finYearCode) {
		this.finYearCode = finYearCode;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
