/*
 * Embeddable composite key made of seven int codes. Together they identify one configuration entry
 * for a template field inside a line-item block, scoped by component, application and tenant.
 * Every column mapping sits on a getter, and equals and hashCode read the same seven values
 * through those getters, so two keys with matching codes are interchangeable in maps, sets and
 * persistence lookups. The no-argument constructor leaves every code at zero until setters fill it
 * in. The full constructor takes the codes in field order, and toString prints all of them for
 * logging.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Marks the class as a value type stored in the owning entity's table rather than in its own
 * table; it implements Serializable, which JPA requires of composite primary key classes.
 */
@Embeddable
public class TemplateFieldConfigAnsId implements Serializable {

	// Fields

	private int documentTemplateCode;
	private int lineItemBlockNo;
	private int fieldNo;
	private int configurationCode;
	private int componentCode;
	private int applicationCode;
	private int tenantCode;

	// Constructors

	/** default constructor */
	public TemplateFieldConfigAnsId() {
	}

	/** full constructor */
	public TemplateFieldConfigAnsId(int documentTemplateCode, int lineItemBlockNo, int fieldNo, int configurationCode, int componentCode, int applicationCode, int tenantCode) {
		this.documentTemplateCode = documentTemplateCode;
		this.lineItemBlockNo = lineItemBlockNo;
		this.fieldNo = fieldNo;
		this.configurationCode = configurationCode;
		this.componentCode = componentCode;
		this.applicationCode = applicationCode;
		this.tenantCode = tenantCode;
	}

	// Property accessors

	@Column(name = "DocumentTemplateCode", nullable = false)
	public int getDocumentTemplateCode() {
		return this.documentTemplateCode;
	}

	public void setDocumentTemplateCode(int documentTemplateCode) {
		this.documentTemplateCode = documentTemplateCode;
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

	@Column(name = "ConfigurationCode", nullable = false)
	public int getConfigurationCode() {
		return this.configurationCode;
	}

	public void setConfigurationCode(int configurationCode) {
		this.configurationCode = configurationCode;
	}

	@Column(name = "ComponentCode", nullable = false)
	public int getComponentCode() {
		return this.componentCode;
	}

	public void setComponentCode(int componentCode) {
		this.componentCode = componentCode;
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

	/**
	 * Uses instanceof rather than an exact class check, so a subclass instance carrying the same
	 * seven codes also compares equal; all seven codes must match, and tenant and application are
	 * compared last.
	 */
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof TemplateFieldConfigAnsId))
			return false;
		TemplateFieldConfigAnsId castOther = (TemplateFieldConfigAnsId) other;

		return (this.getDocumentTemplateCode() == castOther.getDocumentTemplateCode()) && (this.getLineItemBlockNo() == castOther.getLineItemBlockNo()) && (this.getFieldNo() == castOther.getFieldNo()) && (this.getConfigurationCode() == castOther.getConfigurationCode()) && (this.getComponentCode() == castOther.getComponentCode()) && (this.getApplicationCode() == castOther.getApplicationCode()) && (this.getTenantCode() == castOther.getTenantCode());
	}

	/**
	 * Folds the codes in the same order as equals, multiplying by 37 from a seed of 17; after
	 * seven steps the running product leaves the int range for most inputs and simply wraps, which
	 * keeps the hash deterministic. Keys that are equal under equals always hash alike, because
	 * both methods use exactly the same codes.
	 */
	public int hashCode() {
		int result = 17;

		result = 37 * result + this.getDocumentTemplateCode();
		result = 37 * result + this.getLineItemBlockNo();
		result = 37 * result + this.getFieldNo();
		result = 37 * result + this.getConfigurationCode();
		result = 37 * result + this.getComponentCode();
		result = 37 * result + this.getApplicationCode();
		result = 37 * result + this.getTenantCode();
		return result;
	}

	/**
	 * Reads the fields directly rather than through the getters, listing them in declaration
	 * order.
	 */
	public String toString() {
		return "TemplateFieldConfigAnsId [documentTemplateCode=" + documentTemplateCode + ", lineItemBlockNo=" + lineItemBlockNo + ", fieldNo=" + fieldNo + ", configurationCode=" + configurationCode + ", componentCode=" + componentCode + ", applicationCode=" + applicationCode + ", tenantCode=" + tenantCode + "]";
	}

}
