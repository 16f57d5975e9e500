/*
 * Serves as the five-part composite key of DayEndTable. It is Serializable and defines equals and
 * hashCode over all five parts, and Hibernate relies on these to tell rows apart within a session.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;
import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import org.hibernate.annotations.Type;

@Embeddable
public class DayEndTableId implements Serializable {

	// Fields

	private int tenantCode;
	private int compCode;
	/**
	 * docDate is the only reference-typed part and so the only one that can be null; equals and
	 * hashCode each handle that case.
	 */
	private LocalDate docDate;
	private int branchCode;
	private int dmnOwnCode;

	// Constructors

	/** default constructor */
	public DayEndTableId() {
	}

	/** full constructor */
	public DayEndTableId(int tenantCode, int compCode, LocalDate docDate, int branchCode, int dmnOwnCode) {
		this.tenantCode = tenantCode;
		this.compCode = compCode;
		this.docDate = docDate;
		this.branchCode = branchCode;
		this.dmnOwnCode = dmnOwnCode;
	}

	// Property accessors

	@Column(name = "TenantCode", nullable = false)
	public int getTenantCode() {
		return this.tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Column(name = "CompCode", nullable = false)
	public int getCompCode() {
		return this.compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	@Column(name = "DocDate", nullable = false, length = 10)
	@Type(type="org.hibernate.type.LocalDateType")
	public LocalDate getDocDate() {
		return this.docDate;
	}

	public void setDocDate(LocalDate docDate) {
		this.docDate = docDate;
	}

	@Column(name = "BranchCode", nullable = false)
	public int getBranchCode() {
		return this.branchCode;
	}

	public void setBranchCode(int branchCode) {
		this.branchCode = branchCode;
	}

	@Column(name = "DmnOwnCode", nullable = false)
	public int getDmnOwnCode() {
		return this.dmnOwnCode;
	}

	public void setDmnOwnCode(int dmnOwnCode) {
		this.dmnOwnCode = dmnOwnCode;
	}

	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof DayEndTableId))
			return false;
		DayEndTableId castOther = (DayEndTableId) other;

		// All five parts must match. docDate matches when both sides are null or equals holds, so
		// a null date never matches a non-null one. The check uses instanceof, so an instance of a
		// subclass can compare equal.
		return (this.getTenantCode() == castOther.getTenantCode())
				&& (this.getCompCode() == castOther.getCompCode())
				&& ((this.getDocDate() == castOther.getDocDate()) || (this.getDocDate() != null
						&& castOther.getDocDate() != null && this.getDocDate().equals(castOther.getDocDate())))
				&& (this.getBranchCode() == castOther.getBranchCode())
				&& (this.getDmnOwnCode() == castOther.getDmnOwnCode());
	}

	public int hashCode() {
		// Folds the parts in the same order equals checks them, with multiplier 37. For tenant 1,
		// company 2, a null date, branch 3 and dmnOwnCode 4 the steps give 630, 23312, 862544,
		// 31914131 and then 1180822851. Larger inputs wrap around in int arithmetic, which still
		// yields a consistent hash.
		int result = 17;

		result = 37 * result + this.getTenantCode();
		result = 37 * result + this.getCompCode();
		result = 37 * result + (getDocDate() == null ? 0 : this.getDocDate().hashCode());
		result = 37 * result + this.getBranchCode();
		result = 37 * result + this.getDmnOwnCode();
		return result;
	}

}
