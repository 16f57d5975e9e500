/*
 * Composite primary key for DocMasterFieldConfigAns, made of five int columns that together
 * identify one answer row. Equality and hashing both use all five values, so two separately built
 * keys with the same numbers find the same row and act as the same map key. Every field starts at
 * 0 until set.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * JPA requires an embedded id class to be Serializable with value-based equals and hashCode, so
 * these three must stay in step with the field list.
 */
@SuppressWarnings("serial")
@Embeddable
public class DocMasterFieldConfigAnsId implements Serializable {

	private int documentMasterCode;
	private int configurationCode;
	private int lineItemBlockNo;
	private int fieldNo;
	private int componentCode;

	@Column(name = "DocumentMasterCode", nullable = false)
	public int getDocumentMasterCode() {
		return this.documentMasterCode;
	}

	public void setDocumentMasterCode(int documentMasterCode) {
		this.documentMasterCode = documentMasterCode;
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

	/**
	 * The instanceof check lets subclass instances compare equal. The fields are then compared
	 * with ==, and the order differs from toString without any effect.
	 */
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof DocMasterFieldConfigAnsId))
			return false;
		DocMasterFieldConfigAnsId castOther = (DocMasterFieldConfigAnsId) other;

		return (this.getDocumentMasterCode() == castOther.getDocumentMasterCode())
				&& (this.getLineItemBlockNo() == castOther
						.getLineItemBlockNo())
				&& (this.getFieldNo() == castOther.getFieldNo())
				&& (this.getConfigurationCode() == castOther
						.getConfigurationCode())
				&& (this.getComponentCode() == castOther.getComponentCode());

	}

	/**
	 * Folds each field into a polynomial with base 37, starting from 17. With
	 * documentMasterCode=1, lineItemBlockNo=2 and the rest 0, the steps are 17*37+1=630, then
	 * 630*37+2=23312, then 862544, 31914128 and 1180822736. Larger inputs silently wrap int
	 * overflow, which changes the spread of hashes but keeps them consistent with equals.
	 */
	public int hashCode() {
		int result = 17;

		result = 37 * result + this.getDocumentMasterCode();
		result = 37 * result + this.getLineItemBlockNo();
		result = 37 * result + this.getFieldNo();
		result = 37 * result + this.getConfigurationCode();
		result = 37 * result + this.getComponentCode();
		return result;
	}

	@Override
    public String toString() {
		return String.format("DocMasterFieldConfigAnsId [documentMasterCode=%s, configurationCode=%s, lineItemBlockNo=%s, fieldNo=%s, componentCode=%s]", documentMasterCode, configurationCode, lineItemBlockNo, fieldNo, componentCode);
	}
}
