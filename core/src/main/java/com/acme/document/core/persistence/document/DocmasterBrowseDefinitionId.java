/*
 * Composite key of tenant, dm, dt, field, comp and block codes, embedded as the identifier of
 * DocmasterBrowseDefinition. equals and hashCode compare all six ints so keys match by value, and
 * toString lists them.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class DocmasterBrowseDefinitionId implements Serializable {

	private int tenantCode;
	private int dmCode;
	private int dtCode;
	private int fieldNo;
	private int compCode;
	private int blockNo;

	public DocmasterBrowseDefinitionId() {
	}

	/**
	 * blockNo is not a parameter, so it stays 0 unless setBlockNo is called afterwards. Two keys
	 * that differ only in blockNo identify different rows.
	 */
	public DocmasterBrowseDefinitionId(int tenantCode, int dmCode, int dtCode, int fieldNo, int compCode) {
		this.tenantCode = tenantCode;
		this.dmCode = dmCode;
		this.dtCode = dtCode;
		this.fieldNo = fieldNo;
		this.compCode = compCode;

	}

	@Column(name = "TenantCode", nullable = false)
	public int getTenantCode() {
		return this.tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Column(name = "DmCode", nullable = false)
	public int getDmCode() {
		return this.dmCode;
	}

	public void setDmCode(int dmCode) {
		this.dmCode = dmCode;
	}

	@Column(name = "DtCode", nullable = false)
	public int getDtCode() {
		return this.dtCode;
	}

	public void setDtCode(int dtCode) {
		this.dtCode = dtCode;
	}

	@Column(name = "FieldNo", nullable = false)
	public int getFieldNo() {
		return this.fieldNo;
	}

	public void setFieldNo(int fieldNo) {
		this.fieldNo = fieldNo;
	}

	@Column(name = "CompCode", nullable = false)
	public int getCompCode() {
		return this.compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	@Column(name = "BlockNo", nullable = false)
	public int getBlockNo() {
		return blockNo;
	}

	public void setBlockNo(int blockNo) {
		this.blockNo = blockNo;
	}

	/**
	 * Uses instanceof, so a subclass instance with the same six values also compares equal.
	 */
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof DocmasterBrowseDefinitionId))
			return false;
		DocmasterBrowseDefinitionId castOther = (DocmasterBrowseDefinitionId) other;

		return (this.getTenantCode() == castOther.getTenantCode()) && (this.getDmCode() == castOther.getDmCode())
				&& (this.getDtCode() == castOther.getDtCode()) && (this.getFieldNo() == castOther.getFieldNo())
				&& (this.getCompCode() == castOther.getCompCode()) && (this.getBlockNo() == castOther.getBlockNo());
	}

	/**
	 * Folds each part in order as result = 37*result + part. With tenantCode 1 and dmCode 2, the
	 * first steps give 17*37+1 = 630 and 630*37+2 = 23312; later steps wrap silently on int
	 * overflow.
	 */
	public int hashCode() {
		int result = 17;

		result = 37 * result + this.getTenantCode();
		result = 37 * result + this.getDmCode();
		result = 37 * result + this.getDtCode();
		result = 37 * result + this.getFieldNo();
		result = 37 * result + this.getCompCode();
		result = 37 * result + this.getBlockNo();
		return result;
	}

	@Override
	public String toString() {
		return String.format(
				"DocmasterBrowseDefinitionId [tenantCode=%s, dmCode=%s, dtCode=%s, fieldNo=%s, compCode=%s, blockNo=%s]",
				tenantCode, dmCode, dtCode, fieldNo, compCode, blockNo);
	}

}
