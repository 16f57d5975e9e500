/*
 * Four int codes (template type, component, application and tenant) that form the key of
 * TemplateTypewiseComponent. Both equals and hashCode read all four through the getters.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class TemplateTypewiseComponentId implements Serializable {

	private int templateTypeCode;
	private int componentCode;
	private int applicationCode;
	private int tenantCode;

	public TemplateTypewiseComponentId() {	}
	
	/**
	 * The parameters follow the same order as the attribute overrides on TemplateTypewiseComponent
	 * and as equals. All are int, so a swap compiles silently and names another row.
	 */
	public TemplateTypewiseComponentId(int templateTypeCode,int componentCode, int applicationCode, int tenantCode) {
		this.templateTypeCode = templateTypeCode;
		this.componentCode = componentCode;
		this.applicationCode =applicationCode;
		this.tenantCode =tenantCode;
	}

	/**
	 * @return the templateTypeCode
	 */
	@Column(name = "TemplateTypeCode", nullable = false)
	public int getTemplateTypeCode() {
		return templateTypeCode;
	}

	/**
	 * @param templateTypeCode
	 *            the templateTypeCode to set
	 */
	public void setTemplateTypeCode(int templateTypeCode) {
		this.templateTypeCode = templateTypeCode;
	}

	/**
	 * @return the componentCode
	 */
	@Column(name = "ComponentCode", nullable = false)
	public int getComponentCode() {
		return componentCode;
	}

	/**
	 * @param componentCode
	 *            the componentCode to set
	 */
	public void setComponentCode(int componentCode) {
		this.componentCode = componentCode;
	}

	/**
	 * @return the applicationCode
	 */
	@Column(name = "ApplicationCode", nullable = false)
	public int getApplicationCode() {
		return applicationCode;
	}

	/**
	 * @param applicationCode
	 *            the applicationCode to set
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
	 * @param tenantCode
	 *            the tenantCode to set
	 */
	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		// Using instanceof lets a subclass instance with the same four codes compare equal. Null
		// has already been rejected above, and instanceof would reject it as well.
		if (!(other instanceof TemplateTypewiseComponentId))
			return false;
		TemplateTypewiseComponentId castOther = (TemplateTypewiseComponentId) other;

		return (this.getTemplateTypeCode() == castOther.getTemplateTypeCode())
				&& (this.getComponentCode() == castOther.getComponentCode())
				&& (this.getApplicationCode() == castOther.getApplicationCode())
				&& (this.getTenantCode() == castOther.getTenantCode());
	}

	public int hashCode() {
		// The hash starts at 17 and folds in each code as 37*result+code, so order matters. For
		// codes 1, 1, 1, 1 it runs 630, 23311, 862508 and ends at 31912797. Large codes overflow
		// int and wrap, which is harmless because equal keys still produce equal results.
		int result = 17;
		result = 37 * result + this.getTemplateTypeCode();
		result = 37 * result + this.getComponentCode();
		result = 37 * result + this.getApplicationCode();
		result = 37 * result + this.getTenantCode();
		return result;
	}

}
