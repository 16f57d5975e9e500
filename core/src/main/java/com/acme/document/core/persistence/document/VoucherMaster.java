/*
 * Maps rows of voucher_master, each unique by tenant, company and description, holding number
 * series, a last number, an account type code and a voucher type. The voucher type is exposed both
 * as the raw VoucherTypeCode column and as a lazily fetched VoucherType association over that same
 * column, and only the raw code is written. Equality and hashing rest solely on the generated
 * voucherMasterCode, and toString prints every field. Mapping annotations sit on the getters, so
 * Hibernate uses property access.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;

@Entity
@Table(name = "voucher_master", uniqueConstraints = @UniqueConstraint(columnNames = { "TenantCode", "CompCode", "Description" }))
@SelectBeforeUpdate
@DynamicUpdate
public class VoucherMaster implements Serializable,BaseEntityForDocument {

	// Boxed so it stays null until the AUTO generator assigns it on persist.
	private Integer voucherMasterCode;
	private VoucherType voucherType;
	private int tenantCode;
	private int compCode;
	private String series;
	private String proformaDefaultSeries;
	private String memorandamDefaultSeries;
	private int lastNo;
	private int acTypeCode;
	private Integer voucherTypeCode;
	private String description;
	private String shortName;
	private boolean isConsolidated;
	// Starts as an empty string rather than null because its column is not-null, so a new object
	// can be persisted without setting it.
	private String consolidatedSeries ="";
	private boolean takeDocNoAsVouchNo;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "VoucherMasterCode", unique = true, nullable = false)
	public Integer getVoucherMasterCode() {
		return this.voucherMasterCode;
	}

	public void setVoucherMasterCode(Integer voucherMasterCode) {
		this.voucherMasterCode = voucherMasterCode;
	}

	// Read-only view of VoucherTypeCode: insertable and updatable are false, so setVoucherType
	// changes no column and voucherTypeCode must be set instead. With LAZY fetch this may be a
	// proxy that loads on first use, which needs an open session.
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "VoucherTypeCode", insertable = false, updatable = false)
	public VoucherType getVoucherType() {
		return this.voucherType;
	}

	public void setVoucherType(VoucherType voucherType) {
		this.voucherType = voucherType;
	}

	@Column(name = "VoucherTypeCode")
	public Integer getVoucherTypeCode() {
		return voucherTypeCode;
	}

	public void setVoucherTypeCode(Integer voucherTypeCode) {
		this.voucherTypeCode = voucherTypeCode;
	}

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

	@Column(name = "Series", length = 10)
	public String getSeries() {
		return this.series;
	}

	public void setSeries(String series) {
		this.series = series;
	}

	@Column(name = "ProformaDefaultSeries", length = 10)
	public String getProformaDefaultSeries() {
		return proformaDefaultSeries;
	}

	public void setProformaDefaultSeries(String proformaDefaultSeries) {
		this.proformaDefaultSeries = proformaDefaultSeries;
	}

	@Column(name = "LastNo", nullable = false)
	public int getLastNo() {
		return this.lastNo;
	}

	public void setLastNo(int lastNo) {
		this.lastNo = lastNo;
	}

	@Column(name = "AcTypeCode", nullable = false)
	public int getAcTypeCode() {
		return this.acTypeCode;
	}

	public void setAcTypeCode(int acTypeCode) {
		this.acTypeCode = acTypeCode;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Column(name = "Description", nullable = false)
	public String getDescription() {
		return description;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	@Column(name = "ShortName", nullable = false)
	public String getShortName() {
		return shortName;
	}

	// The getter name isConsolidated gives the property name consolidated, matched by
	// setConsolidated; the column name IsConsolidated is set explicitly.
	@Column(name = "IsConsolidated", nullable = false)
	public boolean isConsolidated() {
		return isConsolidated;
	}

	public void setConsolidated(boolean isConsolidated) {
		this.isConsolidated = isConsolidated;
	}

	@Column(name = "ConsolidatedSeries", nullable = false)
	public String getConsolidatedSeries() {
		return consolidatedSeries;
	}

	public void setConsolidatedSeries(String consolidatedSeries) {
		this.consolidatedSeries = consolidatedSeries;
	}

	// Has no @Column, so the property is still persisted under the default column mapping for its
	// name.
	public boolean isTakeDocNoAsVouchNo() {
		return takeDocNoAsVouchNo;
	}

	public void setTakeDocNoAsVouchNo(boolean takeDocNoAsVouchNo) {
		this.takeDocNoAsVouchNo = takeDocNoAsVouchNo;
	}
	// No length is set here, unlike Series and ProformaDefaultSeries, so the provider's default
	// length applies.
	@Column(name = "MemorandamDefaultSeries")
	public String getMemorandamDefaultSeries() {
		return memorandamDefaultSeries;
	}

	public void setMemorandamDefaultSeries(String memorandamDefaultSeries) {
		this.memorandamDefaultSeries = memorandamDefaultSeries;
	}

	// Hashes only voucherMasterCode: a null code gives 31*1+0 = 31 and code 7 gives 38, so the
	// hash changes once the generated code is assigned.
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((voucherMasterCode == null) ? 0 : voucherMasterCode
						.hashCode());
		return result;
	}

	// Uses getClass, so only objects of exactly the same runtime class can be equal; two objects
	// that both lack a code compare equal, otherwise the codes must match.
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		VoucherMaster other = (VoucherMaster) obj;
		if (voucherMasterCode == null) {
			if (other.voucherMasterCode != null)
				return false;
		} else if (!voucherMasterCode.equals(other.voucherMasterCode))
			return false;
		return true;
	}

	// Concatenating voucherType calls that object's toString; with an unloaded lazy proxy this
	// triggers loading, which needs an open session.
	@Override
	public String toString() {
		return "VoucherMaster ["
				+ "voucherMasterCode=" + voucherMasterCode + ","
				+ " voucherType=" + voucherType + ","
				+ " tenantCode=" + tenantCode + ","
				+ " compCode=" + compCode + ","
				+ " series=" + series + ","
				+ " proformaDefaultSeries=" + proformaDefaultSeries + ","
				+ " memorandamDefaultSeries=" + memorandamDefaultSeries + ","
				+ " lastNo=" + lastNo + ","
				+ " acTypeCode=" + acTypeCode + ","
				+ " voucherTypeCode=" + voucherTypeCode + ","
				+ " description=" + description + ","
				+ " shortName=" + shortName + ","
				+ " isConsolidated=" + isConsolidated + ","
				+ " consolidatedSeries=" + consolidatedSeries + ","
				+ " takeDocNoAsVouchNo=" + takeDocNoAsVouchNo + "]";
	}
	
}
