/*
 * Five int values that together identify one line-item field row: template, line-item block, field
 * number, application and tenant. TemplateLineitemField embeds this as its identifier and maps
 * each property to a column of the same name. Its own equals and hashCode delegate here, so two
 * field entities are equal exactly when all five values match.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class TemplateLineitemFieldId implements Serializable {

	private int documentTemplateCode;
	private int lineItemBlockNo;
	private int fieldNo;
	private int applicationCode;
	private int tenantCode;
	
	public TemplateLineitemFieldId () {}
	
	/**
	 * Every argument is an int, so passing them out of this order still compiles but builds the
	 * key of another row. TemplateUiGroupId takes the same codes in a different order, so keep the
	 * two apart.
	 */
	public TemplateLineitemFieldId (
			int documentTemplateCode, int lineItemBlockNo, int fieldNo, int applicationCode, int tenantCode) {
		this.documentTemplateCode = documentTemplateCode;
		this.lineItemBlockNo = lineItemBlockNo;
		this.fieldNo = fieldNo;
		this.applicationCode = applicationCode;
		this.tenantCode =tenantCode;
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
	 * @return the lineItemBlockNo
	 */
	@Column(name = "LineItemBlockNo", nullable = false)
	public int getLineItemBlockNo() {
		return lineItemBlockNo;
	}

	/**
	 * @param lineItemBlockNo the lineItemBlockNo to set
	 */
	public void setLineItemBlockNo(int lineItemBlockNo) {
		this.lineItemBlockNo = lineItemBlockNo;
	}

	/**
	 * @return the fieldNo
	 */
	@Column(name = "FieldNo", nullable = false)
	public int getFieldNo() {
		return fieldNo;
	}

	/**
	 * @param fieldNo the fieldNo to set
	 */
	public void setFieldNo(int fieldNo) {
		this.fieldNo = fieldNo;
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
	
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		// Using instanceof rather than a class comparison lets an instance of a subclass with the
		// same five values compare equal.
		if (!(other instanceof TemplateLineitemFieldId))
			return false;
		TemplateLineitemFieldId castOther = (TemplateLineitemFieldId) other;

		// The getters are compared and every key part takes part, so hashCode must keep mixing
		// exactly these five values for equal keys to hash alike.
		return (this.getDocumentTemplateCode() == castOther.getDocumentTemplateCode()) 
				&& (this.getLineItemBlockNo() == castOther.getLineItemBlockNo())
				&& (this.getFieldNo() == castOther.getFieldNo())
				&& (this.getApplicationCode() == castOther.getApplicationCode())
				&& (this.getTenantCode() == castOther.getTenantCode());
	}

	public int hashCode() {
		// Each step multiplies by 37 before adding the next value, so order matters. For example,
		// codes 1, 2, 3, 4, 5 give 17*37+1=630, then 23312, 862547, 31914243 and finally
		// 1180826996. Larger codes overflow int and wrap, which still gives equal keys equal
		// hashes.
		int result = 17;
		result = 37 * result + this.getDocumentTemplateCode();
		result = 37 * result + this.getLineItemBlockNo();
		result = 37 * result + this.getFieldNo();
		result = 37 * result + this.getApplicationCode();
		result = 37 * result + this.getTenantCode();
		return result;
	}

}
