/*
 * Maps table mapping_template_doctype_master as a JPA entity, with one row for each pairing of
 * document template code and document type code. The pair is held in the composite
 * MappingTemplateDoctypeMasterId. The single data column, ExtraConditions, is an optional string
 * of up to 500 characters, and the minimal constructor leaves it null.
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
@Table(name = "mapping_template_doctype_master")
@SelectBeforeUpdate
@DynamicUpdate
public class MappingTemplateDoctypeMaster implements Serializable, BaseEntityForDocument {

	// Fields

	private MappingTemplateDoctypeMasterId id;
	private String extraConditions;

	// Constructors

	/** default constructor */
	public MappingTemplateDoctypeMaster() {
	}

	/** minimal constructor */
	public MappingTemplateDoctypeMaster(MappingTemplateDoctypeMasterId id) {
		this.id = id;
	}

	/** full constructor */
	public MappingTemplateDoctypeMaster(MappingTemplateDoctypeMasterId id,
			String extraConditions) {
		this.id = id;
		this.extraConditions = extraConditions;
	}

	// Property accessors
	@EmbeddedId
	@AttributeOverrides({
			// Override names documentTemplateCode and documentTypeCode must match the property
			// names of the embedded key class for these column bindings to apply.
			@AttributeOverride(name = "documentTemplateCode", column = @Column(name = "DocumentTemplateCode", nullable = false)),
			@AttributeOverride(name = "documentTypeCode", column = @Column(name = "DocumentTypeCode", nullable = false)) })
	public MappingTemplateDoctypeMasterId getId() {
		return this.id;
	}

	public void setId(MappingTemplateDoctypeMasterId id) {
		this.id = id;
	}

	@Column(name = "ExtraConditions", length = 500)
	public String getExtraConditions() {
		return this.extraConditions;
	}

	public void setExtraConditions(String extraConditions) {
		this.extraConditions = extraConditions;
	}

}
