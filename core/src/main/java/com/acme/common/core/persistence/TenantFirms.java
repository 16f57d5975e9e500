/*
 * Maps a tenant_firms row to an entity keyed by the embedded TenantFirmsId pair of tenant code and
 * master code, alongside the firm's names, two address lines and three LocalDate values. Mapping
 * is by property, and each column is named explicitly in capitalised form.
 */
package com.acme.common.core.persistence;

import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/** A firm (company) of a tenant: its names, address, books' date range and lock date. */
@Entity
@Table(name = "tenant_firms")
public class TenantFirms implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Held by reference; tenant code and master code together identify the row, and whether two
	 * keys match is decided by TenantFirmsId.equals on both codes.
	 */
	private TenantFirmsId id;
	private String firmName;
	private String shortName;
	private String addressLine1;
	private String addressLine2;
	/**
	 * The three dates are LocalDate, so they carry no time of day or zone; each is null on a new
	 * instance until set.
	 */
	private LocalDate fromDate;
	private LocalDate toDate;
	private LocalDate lockDate;

	@EmbeddedId
	public TenantFirmsId getId() {
		return id;
	}

	public void setId(TenantFirmsId id) {
		this.id = id;
	}

	@Column(name = "FirmName")
	public String getFirmName() {
		return firmName;
	}

	public void setFirmName(String firmName) {
		this.firmName = firmName;
	}

	@Column(name = "ShortName")
	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	@Column(name = "AddressLine1")
	public String getAddressLine1() {
		return addressLine1;
	}

	public void setAddressLine1(String addressLine1) {
		this.addressLine1 = addressLine1;
	}

	@Column(name = "AddressLine2")
	public String getAddressLine2() {
		return addressLine2;
	}

	public void setAddressLine2(String addressLine2) {
		this.addressLine2 = addressLine2;
	}

	@Column(name = "FromDate")
	public LocalDate getFromDate() {
		return fromDate;
	}

	public void setFromDate(LocalDate fromDate) {
		this.fromDate = fromDate;
	}

	@Column(name = "ToDate")
	public LocalDate getToDate() {
		return toDate;
	}

	public void setToDate(LocalDate toDate) {
		this.toDate = toDate;
	}

	@Column(name = "LockDate")
	public LocalDate getLockDate() {
		return lockDate;
	}

	public void setLockDate(LocalDate lockDate) {
		this.lockDate = lockDate;
	}
}
