/*
 * Seven-int composite key for LineItemBrowseDefinition, made of applicationCode, tenantCode,
 * dtCode, lineItemBlockNo, fieldNo, dmCode and compCode. Every part is compared in equals and
 * mixed into hashCode, so the two methods stay consistent.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class LineItemBrowseDefinitionId implements Serializable {

	private int applicationCode;
	private int tenantCode;
	private int dtCode;
	private int lineItemBlockNo;
	private int fieldNo;
	private int dmCode;
	private int compCode;

	public LineItemBrowseDefinitionId() {
	}

	/**
	 * All arguments are int and are assigned in declared order, so swapping two of them still
	 * compiles but silently builds a different key; the order matches the override list in
	 * LineItemBrowseDefinition.
	 */
	public LineItemBrowseDefinitionId(int applicationCode, int tenantCode, int dtCode, int lineItemBlockNo, int fieldNo,
			int dmCode, int compCode) {
		this.applicationCode = applicationCode;
		this.tenantCode = tenantCode;
		this.dtCode = dtCode;
		this.lineItemBlockNo = lineItemBlockNo;
		this.fieldNo = fieldNo;
		this.dmCode = dmCode;
		this.compCode = compCode;
	}

	@Column(name = "ApplicationCode", nullable = false)
	public int getApplicationCode() {
		return this.applicationCode;
	}

	public void setApplicationCode(int applicationCode) {
		this.applicationCode = applicationCode;
	}

	@Column(name = "TenantCode", nullable = false)
	public int getTenantCode() {
		return this.tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Column(name = "DtCode", nullable = false)
	public int getDtCode() {
		return this.dtCode;
	}

	public void setDtCode(int dtCode) {
		this.dtCode = dtCode;
	}

	@Column(name = "LineItemBlockNo", nullable = false)
	public int getLineItemBlockNo() {
		return this.lineItemBlockNo;
	}

	public void setLineItemBlockNo(int lineItemBlockNo) {
		this.lineItemBlockNo = lineItemBlockNo;
	}

	@Column(name = "FieldNo", nullable = false)
	public int getFieldNo() {
		return this.fieldNo;
	}

	public void setFieldNo(int fieldNo) {
		this.fieldNo = fieldNo;
	}

	@Column(name = "DmCode", nullable = false)
	public int getDmCode() {
		return this.dmCode;
	}

	public void setDmCode(int dmCode) {
		this.dmCode = dmCode;
	}

	@Column(name = "CompCode", nullable = false)
	public int getCompCode() {
		return this.compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	/**
	 * Compares all seven codes with == and stops at the first mismatch; instanceof also accepts
	 * subclasses.
	 */
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof LineItemBrowseDefinitionId))
			return false;
		LineItemBrowseDefinitionId castOther = (LineItemBrowseDefinitionId) other;

		return (this.getApplicationCode() == castOther.getApplicationCode())
				&& (this.getTenantCode() == castOther.getTenantCode()) && (this.getDtCode() == castOther.getDtCode())
				&& (this.getLineItemBlockNo() == castOther.getLineItemBlockNo())
				&& (this.getFieldNo() == castOther.getFieldNo()) && (this.getDmCode() == castOther.getDmCode())
				&& (this.getCompCode() == castOther.getCompCode());
	}

	/**
	 * Seven rounds of result = 37*result + code can exceed the int range, and the overflow wraps
	 * silently while the hash stays deterministic. Example: with every code 1, the rounds give
	 * 630, 23311, 862508, 31912797 and 1180773490; the sixth round wraps to 738946171, and the
	 * seventh gives 1571204552.
	 */
	public int hashCode() {
		int result = 17;

		result = 37 * result + this.getApplicationCode();
		result = 37 * result + this.getTenantCode();
		result = 37 * result + this.getDtCode();
		result = 37 * result + this.getLineItemBlockNo();
		result = 37 * result + this.getFieldNo();
		result = 37 * result + this.getDmCode();
		result = 37 * result + this.getCompCode();
		return result;
	}

}
