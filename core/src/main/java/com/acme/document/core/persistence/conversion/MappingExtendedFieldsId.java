/*
 * Holds a composite key value made of four non-null int columns and four nullable columns: two
 * strings, an Integer and a Boolean. The @Column annotations sit on the getters, so JPA reads and
 * writes the properties through the accessors rather than the fields. @Embeddable lets an owning
 * entity embed the key. equals and hashCode cover all eight properties and agree on null, so two
 * keys match only when every property matches and null matches only null.
 */
package com.acme.document.core.persistence.conversion;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class MappingExtendedFieldsId implements Serializable {

	// Fields

	private int documentTypeCode;
	private int templateCode;
	private int extendedFormNo;
	private int fieldNoInInfinity;
	/**
	 * The four properties from here down have no nullable = false on their columns, so they use
	 * String or wrapper types that can hold null. They still take part in equals and hashCode like
	 * the four int parts.
	 */
	private String useAs;
	private Integer componentNo;
	private String componentName;
	private Boolean isLineItemField;

	// Constructors

	/** default constructor */
	public MappingExtendedFieldsId() {
	}

	/** minimal constructor */
	public MappingExtendedFieldsId(int documentTypeCode, int templateCode,
			int extendedFormNo, int fieldNoInInfinity) {
		// Leaves useAs, componentNo, componentName and isLineItemField null. Such a key equals
		// only another key whose same four properties are also null.
		this.documentTypeCode = documentTypeCode;
		this.templateCode = templateCode;
		this.extendedFormNo = extendedFormNo;
		this.fieldNoInInfinity = fieldNoInInfinity;
	}

	/** full constructor */
	public MappingExtendedFieldsId(int documentTypeCode, int templateCode,
			int extendedFormNo, int fieldNoInInfinity, String useAs,
			Integer componentNo, String componentName, Boolean isLineItemField) {
		this.documentTypeCode = documentTypeCode;
		this.templateCode = templateCode;
		this.extendedFormNo = extendedFormNo;
		this.fieldNoInInfinity = fieldNoInInfinity;
		this.useAs = useAs;
		this.componentNo = componentNo;
		this.componentName = componentName;
		this.isLineItemField = isLineItemField;
	}

	// Property accessors

	@Column(name = "DocumentTypeCode", nullable = false)
	public int getDocumentTypeCode() {
		return this.documentTypeCode;
	}

	public void setDocumentTypeCode(int documentTypeCode) {
		this.documentTypeCode = documentTypeCode;
	}

	@Column(name = "TemplateCode", nullable = false)
	public int getTemplateCode() {
		return this.templateCode;
	}

	public void setTemplateCode(int templateCode) {
		this.templateCode = templateCode;
	}

	@Column(name = "ExtendedFormNo", nullable = false)
	public int getExtendedFormNo() {
		return this.extendedFormNo;
	}

	public void setExtendedFormNo(int extendedFormNo) {
		this.extendedFormNo = extendedFormNo;
	}

	@Column(name = "FieldNoInInfinity", nullable = false)
	public int getFieldNoInInfinity() {
		return this.fieldNoInInfinity;
	}

	public void setFieldNoInInfinity(int fieldNoInInfinity) {
		this.fieldNoInInfinity = fieldNoInInfinity;
	}

	/**
	 * length = 50 is column metadata for the schema; setUseAs does not check the length of the
	 * string it stores.
	 */
	@Column(name = "UseAs", length = 50)
	public String getUseAs() {
		return this.useAs;
	}

	public void setUseAs(String useAs) {
		this.useAs = useAs;
	}

	@Column(name = "ComponentNo")
	public Integer getComponentNo() {
		return this.componentNo;
	}

	public void setComponentNo(Integer componentNo) {
		this.componentNo = componentNo;
	}

	@Column(name = "ComponentName", length = 100)
	public String getComponentName() {
		return this.componentName;
	}

	public void setComponentName(String componentName) {
		this.componentName = componentName;
	}

	@Column(name = "IsLineItemField")
	public Boolean getIsLineItemField() {
		return this.isLineItemField;
	}

	public void setIsLineItemField(Boolean isLineItemField) {
		this.isLineItemField = isLineItemField;
	}

	/**
	 * Returns true at once for the same instance and false for null or any other type before
	 * comparing properties.
	 */
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof MappingExtendedFieldsId))
			return false;
		MappingExtendedFieldsId castOther = (MappingExtendedFieldsId) other;

		// The int parts are compared with ==. Each nullable part passes if both sides hold the
		// same reference, which covers both being null, or if both are non-null and equals holds.
		// Integer and Boolean go through equals because == on boxed values compares references.
		// Example: componentNo null on one side and 4 on the other fails both tests, so the keys
		// differ.
		return (this.getDocumentTypeCode() == castOther.getDocumentTypeCode())
				&& (this.getTemplateCode() == castOther.getTemplateCode())
				&& (this.getExtendedFormNo() == castOther.getExtendedFormNo())
				&& (this.getFieldNoInInfinity() == castOther
						.getFieldNoInInfinity())
				&& ((this.getUseAs() == castOther.getUseAs()) || (this
						.getUseAs() != null
						&& castOther.getUseAs() != null && this.getUseAs()
						.equals(castOther.getUseAs())))
				&& ((this.getComponentNo() == castOther.getComponentNo()) || (this
						.getComponentNo() != null
						&& castOther.getComponentNo() != null && this
						.getComponentNo().equals(castOther.getComponentNo())))
				&& ((this.getComponentName() == castOther.getComponentName()) || (this
						.getComponentName() != null
						&& castOther.getComponentName() != null && this
						.getComponentName()
						.equals(castOther.getComponentName())))
				&& ((this.getIsLineItemField() == castOther
						.getIsLineItemField()) || (this.getIsLineItemField() != null
						&& castOther.getIsLineItemField() != null && this
						.getIsLineItemField().equals(
								castOther.getIsLineItemField())));
	}

	/**
	 * Folds each property into a running value with the 17/37 multiply-and-add scheme, in the same
	 * order equals compares them. A null property adds 0, so keys that are equal always hash
	 * alike. Example with codes 1, 2, 3, 4 and all nullable parts null: 17 gives 630, then 23312,
	 * 862547 and 31914243. The later steps multiply by 37 again and wrap past the int range, which
	 * only changes the hash value.
	 */
	public int hashCode() {
		int result = 17;

		result = 37 * result + this.getDocumentTypeCode();
		result = 37 * result + this.getTemplateCode();
		result = 37 * result + this.getExtendedFormNo();
		result = 37 * result + this.getFieldNoInInfinity();
		result = 37 * result + (getUseAs() == null ? 0 : this.getUseAs().hashCode());
		result = 37
				* result
				+ (getComponentNo() == null ? 0 : this.getComponentNo()
						.hashCode());
		result = 37
				* result
				+ (getComponentName() == null ? 0 : this.getComponentName()
						.hashCode());
		result = 37
				* result
				+ (getIsLineItemField() == null ? 0 : this.getIsLineItemField()
						.hashCode());
		return result;
	}

}
