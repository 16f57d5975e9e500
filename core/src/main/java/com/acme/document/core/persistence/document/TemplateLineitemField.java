package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.ColumnTransformer;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;

@Entity
@Table(name = "template_lineitem_field")
@SelectBeforeUpdate
@DynamicUpdate

public class TemplateLineitemField implements Serializable, BaseEntityForDocument {

	private TemplateLineitemFieldId id;

	/*
	 * Order of fields
	 */
	private int sequenceNo;

	private int componentCode;

	private String fieldDescription;
	/*
	 * The prompt to appear (against field value) on printed forms
	 */
	private String prompt;
	
	/*
	 * The additional prompt to appear (against field value) on printed forms
	 */
	private String additionalPrompt;
	
	private boolean isRequired;
	/*
	 * """Entry status for a field can be:
	 *  = 0, allowed to enter,
	 *  = 1, hidden,
	 *  = 2, display only or derived fields"""
	 */
	private byte entryStatus;

	
	/*
	 * !a*,!n* etc
	 */
	private String entryFormat;
	
	/**
	 * Boxed, unlike the int fields, so a NULL column loads as null; the same holds for
	 * lookUpMasterType.
	 */
	private Integer pickListType;
	
	/*
	 * ## A link (code) to the master for looking up value of the field
	 */
	private Integer lookUpMasterType;
	
	/*
	 * The logical name representing the field in field value array
	 */
	private String fieldName;

	/*
	 * The width of the field when shown on the form
	 */
	private int width;

	/*
	 * What is shown on browse display when man clicks the '?' button on the field
	 */
	private String helpString;
	
	/*
	 * Column in which field should be displayed
	 */
	private int columnNo;
	
	/*
	 * Row in which field should be displayed
	 */
	private int rowNo;
	
	/*
	 * UI group to which this field is a part. UI group has its own control type based on template.type
	 * and hence needs to be handled by code 
	 */
	private int uiGroupCode;
	
	private boolean showPrompt;

	private int length;
	
	private int decimalPlaces;
	
	private Integer browseSeqNo;
	/*
	 * Store expression for defining whether a field should be hidden or not. For example,
	 * VendorID field might be hidden for e-commerce documents and voucher no might be disabled 
	 * for all internal voucher (i.e.non import type). Note that here entityType will refer to
	 * either core or other entities on whose properties the expressions are being specified. To refer
	 * to properties of entity objects refer to the entity using BE, CE and so on. To refer to property
	 * on current element, user #. Refering to additional data should be using AE or AD and not currently allowed
	 */
	private String hideExpression;
	private String disableExpression;
	private String requiredExpression;

	
	public TemplateLineitemField() { }

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public int getDecimalPlaces() {
		return decimalPlaces;
	}

	public void setDecimalPlaces(int decimalPlaces) {
		this.decimalPlaces = decimalPlaces;
	}

	
	/**
	 * Each override name must match a property of TemplateLineitemFieldId. All five columns
	 * together form the key, so one field number can repeat across blocks, templates, tenants and
	 * applications.
	 */
	@EmbeddedId
	@AttributeOverrides({ @AttributeOverride(name = "applicationCode", column = @Column(name = "ApplicationCode", nullable = false)),
			@AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false)),
			@AttributeOverride(name = "documentTemplateCode", column = @Column(name = "DocumentTemplateCode", nullable = false)),
			@AttributeOverride(name = "lineItemBlockNo", column = @Column(name = "LineItemBlockNo", nullable = false)),
			@AttributeOverride(name = "fieldNo", column = @Column(name = "FieldNo", nullable = false)) } )
	public TemplateLineitemFieldId getId() {
		return this.id;
	}

	public void setId(TemplateLineitemFieldId id) {
		this.id = id;
	}
	
	@Column(name = "HideExpression", nullable = true)
	public String getHideExpression() {
		return hideExpression;
	}

	public void setHideExpression(String hideExpression) {
		this.hideExpression = hideExpression;
	}

	@Column(name = "DisableExpression", nullable = true)
	public String getDisableExpression() {
		return disableExpression;
	}

	public void setDisableExpression(String disableExpression) {
		this.disableExpression = disableExpression;
	}

	@Column(name = "RequiredExpression", nullable = true)
	public String getRequiredExpression() {
		return requiredExpression;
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

	/**
	 * The length only shapes generated schema; JPA does not shorten a longer value before writing
	 * it. This also holds for prompt and entryFormat.
	 */
	@Column(name = "FieldDescription", nullable = true, length = 50)
	public String getFieldDescription() {
		return this.fieldDescription;
	}

	public void setFieldDescription(String fieldDescription) {
		this.fieldDescription = fieldDescription;
	}

	/**
	 * The getter name gives the property isRequired, matched by setIsRequired. Renaming it to
	 * isRequired() would make the property "required" and need a setRequired.
	 */
	@Column(name = "IsRequired", nullable = false)
	public boolean getIsRequired() {
		return this.isRequired;
	}

	public void setIsRequired(boolean isRequired) {
		this.isRequired = isRequired;
	}

	@Column(name = "EntryStatus", nullable = false)
	public byte getEntryStatus() {
		return this.entryStatus;
	}

	public void setEntryStatus(byte entryStatus) {
		this.entryStatus = entryStatus;
	}

	@Column(name = "EntryFormat", nullable = false, length = 15)
	public String getEntryFormat() {
		return this.entryFormat;
	}

	public void setEntryFormat(String entryFormat) {
		this.entryFormat = entryFormat;
	}

	@Column(name = "PickListType", nullable = true)
	public Integer getPickListType() {
		return this.pickListType;
	}

	public void setPickListType(Integer pickListType) {
		this.pickListType = pickListType;
	}

	@Column(name = "Prompt", nullable = true, length = 50)
	public String getPrompt() {
		return this.prompt;
	}

	public void setPrompt(String prompt) {
		this.prompt = prompt;
	}

	@Column(name = "FieldName", nullable = true)
	public String getFieldName() {
		return this.fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	@Column(name = "AdditionalPrompt", nullable = true)
	public String getAdditionalPrompt() {
		return this.additionalPrompt;
	}

	public void setAdditionalPrompt(String additionalPrompt) {
		this.additionalPrompt = additionalPrompt;
	}

	@Column(name = "Width", nullable = true)
	@ColumnTransformer(read = "coalesce(Width, 0)")
	public int getWidth() {
		return this.width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	@Column(name = "LookUpMasterType", nullable = true)
	public Integer getLookUpMasterType() {
		return this.lookUpMasterType;
	}

	public void setLookUpMasterType(Integer lookUpMasterType) {
		this.lookUpMasterType = lookUpMasterType;
	}

	@Column(name = "HelpString", nullable = true)
	public String getHelpString() {
		return this.helpString;
	}

	public void setHelpString(String helpString) {
		this.helpString = helpString;
	}
	
	@Column(name = "ColumnNo", nullable = false)
	public int getColumnNo() {
		return this.columnNo;
	}

	public void setColumnNo(int columnNo) {
		this.columnNo = columnNo;
	}
	
	@Column(name = "RowNo", nullable = false)
	public int getRowNo() {
		return this.rowNo;
	}

	public void setRowNo(int rowNo) {
		this.rowNo = rowNo;
	}
	
	@Column(name = "UIGroupCode", nullable = false)
	public int getUiGroupCode() {
		return this.uiGroupCode;
	}

	public void setUiGroupCode(int uiGroupCode) {
		this.uiGroupCode = uiGroupCode;
	}
	
	/**
	 * isShowPrompt and setShowPrompt both resolve to the property showPrompt.
	 */
	@Column(name = "ShowPrompt", nullable = false)
	public boolean isShowPrompt() {
		return this.showPrompt;
	}

	public void setShowPrompt(boolean showPrompt) {
		this.showPrompt = showPrompt;
	}
	
	@Column(name = "browseSeqNo", nullable = false)
	public Integer getBrowseSeqNo() {
		return browseSeqNo;
	}

	public void setBrowseSeqNo(Integer browseSeqNo) {
		this.browseSeqNo = browseSeqNo;
	}



	/**
	 * The hash depends on id alone, so id must not be set or changed while the instance is in a
	 * hashed collection. With a null id the result is 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class comparison: an instance of a subclass never equals one of this class, even
		// with the same id.
		if (getClass() != obj.getClass())
			return false;
		TemplateLineitemField other = (TemplateLineitemField) obj;
		// Two instances that both have no id are equal to each other.
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}
}
