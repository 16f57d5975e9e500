/*
 * Composite key of five ints naming a UI group: application, tenant, template, group code and
 * line-item block. equals requires all five to match, and hashCode mixes the same five in the same
 * order. These keys therefore work in a HashMap or HashSet, as long as the setters are not used
 * while a key is stored there.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class TemplateUiGroupId implements Serializable {

	private int applicationCode;
	private int tenantCode;
	private int documentTemplateCode;
	private int groupCode;
	private int lineItemBlockNo ;
	
	public TemplateUiGroupId() {}
	
	/**
	 * Takes application and tenant first, unlike TemplateLineitemFieldId, which takes them last.
	 * Because every parameter is an int, mixing up the two orders compiles and silently builds the
	 * key of another group.
	 */
	public TemplateUiGroupId(int applicationCode, int tenantCode, int documentTemplateCode,
			int groupCode,int lineItemBlockNo) {
		this.applicationCode = applicationCode;
		this.tenantCode = tenantCode ;
		this.documentTemplateCode = documentTemplateCode;
		this.groupCode = groupCode;
		this.lineItemBlockNo = lineItemBlockNo;

	}

	/**
	 * @return the applicationCode
	 */
	@Column(name = "ApplicationCode", nullable = false)
	public int getApplicationCode() {
		return applicationCode;
	}

	/**
	 * @param applicationCode the applicationCode to set
	 */
	public void setApplicationCode(int applicationCode) {
		this.applicationCode = applicationCode;
	}

	/**
	 * @return the tenantCode
	 */
	@Column(name = "TenantCode", nullable = false)
	public int getTenantCode() {
		return tenantCode;
	}

	/**
	 * @param tenantCode the tenantCode to set
	 */
	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	/**
	 * @return the documentTemplateCode
	 */
	@Column(name = "DocumentTemplateCode", nullable = false)
	public int getDocumentTemplateCode() {
		return documentTemplateCode;
	}

	/**
	 * @param documentTemplateCode the documentTemplateCode to set
	 */
	public void setDocumentTemplateCode(int documentTemplateCode) {
		this.documentTemplateCode = documentTemplateCode;
	}

	/**
	 * @return the groupCode
	 */
	@Column(name = "GroupCode", nullable = false)
	public int getGroupCode() {
		return groupCode;
	}

	/**
	 * @param groupCode the groupCode to set
	 */
	public void setGroupCode(int groupCode) {
		this.groupCode = groupCode;
	}
	
	/**
	 * The line-item block is part of the key, so the same group code in two different blocks of
	 * one template forms two separate keys.
	 */
	@Column(name = "LineItemBlockNo", nullable = false)
	public int getLineItemBlockNo() {
		return lineItemBlockNo;
	}

	public void setLineItemBlockNo(int lineItemBlockNo) {
		this.lineItemBlockNo = lineItemBlockNo;
	}


	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof TemplateUiGroupId))
			return false;
		TemplateUiGroupId castOther = (TemplateUiGroupId) other;

		return (this.getApplicationCode() == castOther.getApplicationCode())
				&& (this.getTenantCode() == castOther.getTenantCode())
				&& (this.getDocumentTemplateCode() == castOther.getDocumentTemplateCode())
				&& (this.getGroupCode() == castOther.getGroupCode())
				&& (this.getLineItemBlockNo() == castOther.getLineItemBlockNo());

	}

	public int hashCode() {
		// With all five codes equal to 1, the hash runs 630, 23311, 862508 and 31912797, and ends
		// at 1180773490. Larger codes pass Integer.MAX_VALUE and wrap to negative numbers, which
		// is harmless for hashing.
		int result = 17;
		result = 37 * result + this.getApplicationCode();
		result = 37 * result + this.getTenantCode();
		result = 37 * result + this.getDocumentTemplateCode();
		result = 37 * result + this.getGroupCode();
		result = 37 * result + this.getLineItemBlockNo();

		return result;
	}

}
