/*
 * Embeddable composite key for workflow attribute rows, combining three integer codes with the
 * row's description, name and value. Equality and hashing cover all six fields, so two ids match
 * only when every column matches. The five-argument constructor is for rows without a description.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class WorkflowAttributeId implements Serializable {

	private int attributeCode;
	private int workflowOwnCode;
	private int tenantCode;
	/**
	 * Optional part of the key: the column allows null, and equals treats two null descriptions as
	 * equal.
	 */
	private String description;
	private String name;
	private String value;

	public WorkflowAttributeId() {
	}

	/**
	 * Leaves description null, which equals and hashCode handle as a key value of its own.
	 */
	public WorkflowAttributeId(int attributeCode, int workflowOwnCode, int tenantCode, String name, String value) {
		this.attributeCode = attributeCode;
		this.workflowOwnCode = workflowOwnCode;
		this.tenantCode = tenantCode;
		this.name = name;
		this.value = value;
	}

	public WorkflowAttributeId(int attributeCode, int workflowOwnCode, int tenantCode, String description, String name, String value) {
		this.attributeCode = attributeCode;
		this.workflowOwnCode = workflowOwnCode;
		this.tenantCode = tenantCode;
		this.description = description;
		this.name = name;
		this.value = value;
	}

	@Column(name = "attributeCode", nullable = false)
	public int getAttributeCode() {
		return this.attributeCode;
	}

	public void setAttributeCode(int attributeCode) {
		this.attributeCode = attributeCode;
	}

	@Column(name = "workflowOwnCode", nullable = false)
	public int getWorkflowOwnCode() {
		return this.workflowOwnCode;
	}

	public void setWorkflowOwnCode(int workflowOwnCode) {
		this.workflowOwnCode = workflowOwnCode;
	}

	@Column(name = "tenantCode", nullable = false)
	public int getTenantCode() {
		return this.tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Column(name = "description", length = 200)
	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Column(name = "name", nullable = false, length = 100)
	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "value", nullable = false, length = 500)
	public String getValue() {
		return this.value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Null or foreign types give false; for instances of this class the fields are compared
	 * directly.
	 */
	@Override
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof WorkflowAttributeId))
			return false;
		WorkflowAttributeId castOther = (WorkflowAttributeId) other;

		// Each string matches when both sides are the same reference, null included, or both are
		// non-null and equal. A null paired with a non-null string never matches.
		return (this.getAttributeCode() == castOther.getAttributeCode()) && (this.getWorkflowOwnCode() == castOther.getWorkflowOwnCode())
				&& (this.getTenantCode() == castOther.getTenantCode())
				&& ((this.getDescription() == castOther.getDescription()) || (this.getDescription() != null && castOther.getDescription() != null
						&& this.getDescription().equals(castOther.getDescription())))
				&& ((this.getName() == castOther.getName()) || (this.getName() != null && castOther.getName() != null
						&& this.getName().equals(castOther.getName())))
				&& ((this.getValue() == castOther.getValue()) || (this.getValue() != null && castOther.getValue() != null
						&& this.getValue().equals(castOther.getValue())));
	}

	@Override
	public int hashCode() {
		// Hash of 17, multiplied by 37 before each field is added, with null strings counting as
		// 0. With codes 1, 2 and 3, the first three steps give 630, 23312 and 862547. Later steps
		// overflow and wrap silently, and equal keys still hash alike.
		int result = 17;

		result = 37 * result + this.getAttributeCode();
		result = 37 * result + this.getWorkflowOwnCode();
		result = 37 * result + this.getTenantCode();
		result = 37 * result + (getDescription() == null ? 0 : this.getDescription().hashCode());
		result = 37 * result + (getName() == null ? 0 : this.getName().hashCode());
		result = 37 * result + (getValue() == null ? 0 : this.getValue().hashCode());
		return result;
	}

}
