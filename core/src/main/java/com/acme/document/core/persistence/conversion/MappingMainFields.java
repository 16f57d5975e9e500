/*
 * Maps table mapping_main_fields as a JPA entity. Each row is keyed by a MappingMainFieldsId made
 * of four non-null columns and carries a nullable document type code plus three text columns. The
 * @AttributeOverrides on getId bind each key property to its column by property name.
 * @SelectBeforeUpdate makes Hibernate read the current row before updating a detached instance and
 * skip the UPDATE when nothing changed. @DynamicUpdate limits that UPDATE to the columns whose
 * values differ.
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
@Table(name = "mapping_main_fields")
@SelectBeforeUpdate
@DynamicUpdate
public class MappingMainFields implements Serializable, BaseEntityForDocument {

	// Fields

	private MappingMainFieldsId id;
	/**
	 * Long rather than long because the DocumentTypeCode column here is nullable, so a row without
	 * a type code can be held as null.
	 */
	private Long documentTypeCode;
	private String fieldNameInDmn;
	private String componentName;
	private String promptName;

	// Constructors

	/** default constructor */
	public MappingMainFields() {
	}

	/** minimal constructor */
	public MappingMainFields(MappingMainFieldsId id) {
		// Sets only the key; the four data properties stay null, which their nullable columns
		// allow.
		this.id = id;
	}

	/** full constructor */
	public MappingMainFields(MappingMainFieldsId id, Long documentTypeCode,
			String fieldNameInDmn, String componentName, String promptName) {
		this.id = id;
		this.documentTypeCode = documentTypeCode;
		this.fieldNameInDmn = fieldNameInDmn;
		this.componentName = componentName;
		this.promptName = promptName;
	}

	// Property accessors
	@EmbeddedId
	@AttributeOverrides({
			// These override names must match the property names of MappingMainFieldsId. If a
			// property there is renamed, the override no longer applies to it. The column
			// definitions given here take precedence over the @Column annotations on that class's
			// getters.
			@AttributeOverride(name = "documentTemplateCode", column = @Column(name = "DocumentTemplateCode", nullable = false)),
			@AttributeOverride(name = "componentCode", column = @Column(name = "ComponentCode", nullable = false)),
			@AttributeOverride(name = "templateFieldNoCpnt", column = @Column(name = "Template_FieldNo_Cpnt", nullable = false)),
			@AttributeOverride(name = "compCode", column = @Column(name = "CompCode", nullable = false)) })
	public MappingMainFieldsId getId() {
		return this.id;
	}

	public void setId(MappingMainFieldsId id) {
		this.id = id;
	}

	@Column(name = "DocumentTypeCode")
	public Long getDocumentTypeCode() {
		return this.documentTypeCode;
	}

	public void setDocumentTypeCode(Long documentTypeCode) {
		this.documentTypeCode = documentTypeCode;
	}

	@Column(name = "FieldNameInDmn", length = 250)
	public String getFieldNameInDmn() {
		return this.fieldNameInDmn;
	}

	public void setFieldNameInDmn(String fieldNameInDmn) {
		this.fieldNameInDmn = fieldNameInDmn;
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
