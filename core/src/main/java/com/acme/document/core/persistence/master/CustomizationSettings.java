/*
 * Maps one row of customization_settings. A six-part key of tenant, company, config level, entity,
 * master type and field number selects two strings of up to 100 characters: a field value and a
 * lookup value. Callers can build it with only the key, which leaves both strings null, or with
 * the key and both strings at once. Access goes through the getters, and when a detached instance
 * is updated, Hibernate selects the row first and writes only the changed columns.
 */
package com.acme.document.core.persistence.master;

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
@Table(name = "customization_settings")
@SelectBeforeUpdate
@DynamicUpdate
public class CustomizationSettings implements Serializable, BaseEntityForDocument {

	// Fields

	private static final long serialVersionUID = 1L;
	private CustomizationSettingsId id;
	private String fieldValue;
	private String fieldLookupValue;

	// Constructors

	/** default constructor */
	public CustomizationSettings() {
	}

	/** minimal constructor */
	public CustomizationSettings(CustomizationSettingsId id) {
		this.id = id;
	}

	/** full constructor */
	public CustomizationSettings(CustomizationSettingsId id, String fieldValue, String fieldLookupValue) {
		this.id = id;
		this.fieldValue = fieldValue;
		this.fieldLookupValue = fieldLookupValue;
	}

	@EmbeddedId
	@AttributeOverrides({

			// Column names are set here and again on the CustomizationSettingsId getters. The
			// override takes precedence, so renaming one here alone changes the column used for
			// the key.
			@AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false) ),

			@AttributeOverride(name = "compCode", column = @Column(name = "CompCode", nullable = false)),
			@AttributeOverride(name = "configLevel", column = @Column(name = "ConfigLevel", nullable = false)),
			@AttributeOverride(name = "entityCode", column = @Column(name = "EntityCode", nullable = false)),
			@AttributeOverride(name = "masterType", column = @Column(name = "MasterType", nullable = false)),
			@AttributeOverride(name = "fieldNo", column = @Column(name = "FieldNo", nullable = false))

	})
	public CustomizationSettingsId getId() {
		return this.id;
	}

	public void setId(CustomizationSettingsId id) {
		this.id = id;
	}

	@Column(name = "FieldValue", length = 100)
	public String getFieldValue() {
		return this.fieldValue;
	}

	public void setFieldValue(String fieldValue) {
		this.fieldValue = fieldValue;
	}

	@Column(name = "FieldLookupValue", length = 100)
	public String getFieldLookupValue() {
		return this.fieldLookupValue;
	}

	public void setFieldLookupValue(String fieldLookupValue) {
		this.fieldLookupValue = fieldLookupValue;
	}

}
