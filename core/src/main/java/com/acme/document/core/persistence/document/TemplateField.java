/*
 * Maps one field of a document template in template_field. Each row holds the field's composite
 * key (application, tenant, document template and field number), its row and column placement, its
 * prompt and entry settings, and expression strings for hiding, disabling or requiring it. Mapping
 * goes through the getters. SelectBeforeUpdate with DynamicUpdate make Hibernate check a
 * reattached instance against the row and update only the changed columns. Equality and hashing
 * rest on the id alone.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;

@Entity
@Table(name = "template_field")
@SelectBeforeUpdate
@DynamicUpdate
public class TemplateField implements Serializable ,BaseEntityForDocument{

	private TemplateFieldId id;
	private int sequenceNo;
	private int componentCode;
	private String fieldDescription;
	private String prompt;
	private int uiGroupCode;
	private boolean isRequired;
	private byte entryStatus;
	private String entryFormat;
	private int pickListType;
	private String fieldName;
	private String additionalPrompt;
	private Integer lookUpMasterType;
	private int columnNo;
	private int rowNo;
	private int columnsToMerge;
	private int width;
	private boolean showPrompt;
	private String inputMask;
	private String helpString;
	private String hideExpression;
	private String disableExpression;
	private String requiredExpression;
	
	/**
	 * The key must be assigned before persisting. Each override binds a TemplateFieldId property
	 * to its NOT NULL column by name.
	 */
	@EmbeddedId

	@AttributeOverrides({
			@AttributeOverride(name = "applicationCode", column = @Column(name = "ApplicationCode", nullable = false)),
			@AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false)),
			@AttributeOverride(name = "documentTemplateCode", column = @Column(name = "DocumentTemplateCode", nullable = false)),
			@AttributeOverride(name = "fieldNo", column = @Column(name = "FieldNo", nullable = false)) })

	public TemplateFieldId getId() {
		return this.id;
	}

	public void setId(TemplateFieldId id) {
		this.id = id;
	}

	/**
	 * The three expression columns are nullable strings with no length given, so JPA's default
	 * length of 255 applies wherever the schema is generated from this mapping.
	 */
	@Column(name = "HideExpression")
	public String getHideExpression() {
		return this.hideExpression;
	}

	public void setHideExpression(String hideExpression) {
		this.hideExpression = hideExpression;
	}
	@Column(name = "DisableExpression")
	public String getDisableExpression() {
		return this.disableExpression;
	}

	public void setDisableExpression(String disableExpression) {
		this.disableExpression = disableExpression;
	}
	@Column(name = "RequiredExpression")
	public String getRequiredExpression() {
		return this.requiredExpression;
	}

	public void setRequiredExpression(String requiredExpression) {
		this.requiredExpression = requiredExpression;
	}
	
	@Column(name = "SequenceNo", nullable = false)
	public int getSequenceNo() {
		return this.sequenceNo;
	}

	public void setSequenceNo(int sequenceNo) {
		this.sequenceNo = sequenceNo;
	}

	@Column(name = "ComponentCode", nullable = false)
	public int getComponentCode() {
		return this.componentCode;
	}

	public void setComponentCode(int componentCode) {
		this.componentCode = componentCode;
	}

	@Column(name = "FieldDescription", length = 50)
	public String getFieldDescription() {
		return this.fieldDescription;
	}

	public void setFieldDescription(String fieldDescription) {
		this.fieldDescription = fieldDescription;
	}

	/**
	 * NOT NULL, so a prompt must be set before saving, even when showPrompt is false.
	 */
	@Column(name = "Prompt", nullable = false)
	public String getPrompt() {
		return this.prompt;
	}

	public void setPrompt(String prompt) {
		this.prompt = prompt;
	}

	@Column(name = "EntryStatus", nullable = false)
	public byte getEntryStatus() {
		return this.entryStatus;
	}

	public void setEntryStatus(byte entryStatus) {
		this.entryStatus = entryStatus;
	}

	@Column(name = "EntryFormat", length = 15)
	public String getEntryFormat() {
		return this.entryFormat;
	}

	public void setEntryFormat(String entryFormat) {
		this.entryFormat = entryFormat;
	}

	@Column(name = "PickListType", nullable = false)
	public int getPickListType() {
		return this.pickListType;
	}

	public void setPickListType(int pickListType) {
		this.pickListType = pickListType;
	}

	@Column(name = "UIGroupCode", nullable = false)
	public int getUiGroupCode() {
		return uiGroupCode;
	}

	public void setUiGroupCode(int uigroupCode) {
		this.uiGroupCode = uigroupCode;
	}

	/**
	 * The getter is named isIsRequired so that the property it defines is isRequired, which pairs
	 * it with setIsRequired.
	 */
	@Column(name = "IsRequired", nullable = false)
	public boolean isIsRequired() {
		return isRequired;
	}

	public void setIsRequired(boolean isRequired) {
		this.isRequired = isRequired;
	}

	@Column(name = "FieldName")
	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	@Column(name = "AdditionalPrompt")
	public String getAdditionalPrompt() {
		return additionalPrompt;
	}

	public void setAdditionalPrompt(String additionalPrompt) {
		this.additionalPrompt = additionalPrompt;
	}
	
	/**
	 * Boxed so that a NULL column loads as null; every other numeric column in this class is a
	 * primitive.
	 */
	@Column(name = "LookUpMasterType")
	public Integer getLookUpMasterType() {
		return lookUpMasterType;
	}

	public void setLookUpMasterType(Integer lookUpMasterType) {
		this.lookUpMasterType = lookUpMasterType;
	}

	/**
	 * ColumnNo, RowNo and ColumnsToMerge are NOT NULL, so every field row stores all three.
	 */
	@Column(name = "ColumnNo", nullable = false)
	public int getColumnNo() {
		return columnNo;
	}

	public void setColumnNo(int columnNo) {
		this.columnNo = columnNo;
	}

	@Column(name = "RowNo", nullable = false)
	public int getRowNo() {
		return rowNo;
	}

	public void setRowNo(int rowNo) {
		this.rowNo = rowNo;
	}

	@Column(name = "ColumnsToMerge", nullable = false)
	public int getColumnsToMerge() {
		return columnsToMerge;
	}

	public void setColumnsToMerge(int columnsToMerge) {
		this.columnsToMerge = columnsToMerge;
	}
	
	@Column(name = "ShowPrompt", nullable = false)
	public boolean isShowPrompt() {
		return showPrompt;
	}

	public void setShowPrompt(boolean showPrompt) {
		this.showPrompt = showPrompt;
	}

	@Column(name = "InputMask")
	public String getInputMask() {
		return inputMask;
	}

	public void setInputMask(String inputMask) {
		this.inputMask = inputMask;
	}
	
	/**
	 * Mapped without nullable=false, but because it is a primitive int, an unset width is saved as
	 * 0.
	 */
	@Column(name = "Width")
	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	@Column(name = "HelpString")
	public String getHelpString() {
		return helpString;
	}

	public void setHelpString(String helpString) {
		this.helpString = helpString;
	}
	
	/**
	 * Only the id feeds the hash: a null id gives 31, and an id hashing to 100 gives 31 + 100 =
	 * 131. Changing the id of an instance held in a hashed collection strands it under its old
	 * hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	/**
	 * Compares exact runtime classes, so a subclass instance never equals a TemplateField. Two
	 * instances are equal when both ids are null or the ids are equal, whatever their other fields
	 * hold.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		TemplateField other = (TemplateField) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}
}
