/*
 * Maps table mapping_sub_fields as a JPA entity, keyed by MappingSubFieldsId. Unlike the key of
 * MappingMainFields, that key includes a line item block number and no compCode; compCode is an
 * ordinary non-null column here. Besides the key, each row holds a non-null document type code,
 * field name and compCode, plus three nullable columns. The minimal constructor takes exactly the
 * non-null properties, and the full one adds the nullable inventory subtype, component name and
 * prompt name. @SelectBeforeUpdate and @DynamicUpdate make Hibernate check a detached instance for
 * changes before any UPDATE, which then writes only the changed columns.
 */
package com.acme.document.core.persistence.conversion;

import com.acme.document.core.persistence.document.BaseEntityForDocument;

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
@Table(name = "mapping_sub_fields")
@SelectBeforeUpdate
@DynamicUpdate
public class MappingSubFields implements Serializable, BaseEntityForDocument {

	// Fields

	private MappingSubFieldsId id;
	/**
	 * Primitive long to match the non-null column; an instance built with the default constructor
	 * holds 0 until it is set.
	 */
	private long documentTypeCode;
	/**
	 * Integer because the InventorySubType column is nullable; the minimal constructor leaves it
	 * null.
	 */
	private Integer inventorySubType;
	private String fieldNameInInv;
	private int compCode;
	private String componentName;
	private String promptName;

	// Constructors

	/** default constructor */
	public MappingSubFields() {
	}

	/** minimal constructor */
	public MappingSubFields(MappingSubFieldsId id, long documentTypeCode,
			String fieldNameInInv, int compCode) {
		// Sets every property whose column is declared non-null, so an instance built this way has
		// values for all required columns. inventorySubType, componentName and promptName stay
		// null.
		this.id = id;
		this.documentTypeCode = documentTypeCode;
		this.fieldNameInInv = fieldNameInInv;
		this.compCode = compCode;
	}

	/** full constructor */
	public MappingSubFields(MappingSubFieldsId id, long documentTypeCode,
			Integer inventorySubType, String fieldNameInInv, int compCode,
			String componentName, String promptName) {
		this.id = id;
		this.documentTypeCode = documentTypeCode;
		this.inventorySubType = inventorySubType;
		this.fieldNameInInv = fieldNameInInv;
		this.compCode = compCode;
		this.componentName = componentName;
		this.promptName = promptName;
	}

	// Property accessors
	@EmbeddedId
	@AttributeOverrides({
			// Override names must match the properties of MappingSubFieldsId. The column names
			// here match the ones declared on that class's getters, but these definitions are the
			// ones applied to the embedded key.
			@AttributeOverride(name = "documentTemplateCode", column = @Column(name = "DocumentTemplateCode", nullable = false)),
			@AttributeOverride(name = "lineItemBlockNo", column = @Column(name = "LineItemBlockNo", nullable = false)),
			@AttributeOverride(name = "componentCode", column = @Column(name = "ComponentCode", nullable = false)),
			@AttributeOverride(name = "templateFieldNoCpnt", column = @Column(name = "Template_FieldNo_Cpnt", nullable = false)) })
	public MappingSubFieldsId getId() {
		return this.id;
	}

	public void setId(MappingSubFieldsId id) {
		this.id = id;
	}

	@Column(name = "DocumentTypeCode", nullable = false)
	public long getDocumentTypeCode() {
		return this.documentTypeCode;
	}

	public void setDocumentTypeCode(long documentTypeCode) {
		this.documentTypeCode = documentTypeCode;
	}

	@Column(name = "InventorySubType")
	public Integer getInventorySubType() {
		return this.inventorySubType;
	}

	public void setInventorySubType(Integer inventorySubType) {
		this.inventorySubType = inventorySubType;
	}

	/**
	 * FieldNameInInv is the only text column of this entity declared non-null, and it allows up to
	 * 250 characters where the other two allow 500.
	 */
	@Column(name = "FieldNameInInv", nullable = false, length = 250)
	public String getFieldNameInInv() {
		return this.fieldNameInInv;
	}

	public void setFieldNameInInv(String fieldNameInInv) {
		this.fieldNameInInv = fieldNameInInv;
	}

	@Column(name = "CompCode", nullable = false)
	public int getCompCode() {
		return this.compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	@Column(name = "ComponentName", length = 500)
	public String getComponentName() {
		return this.componentName;
	}

	public void setComponentName(String componentName) {
		this.componentName = componentName;
	}

	@Column(name = "PromptName", length = 500)
	public String getPromptName() {
		return this.promptName;
	}

	public void setPromptName(String promptName) {
		this.promptName = promptName;
	}

}
