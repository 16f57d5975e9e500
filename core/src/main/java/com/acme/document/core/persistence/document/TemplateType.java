/*
 * Entity for one row of template_type: a composite key of type, application and tenant codes held
 * in TemplateTypeId, plus an optional description of up to 100 characters. DynamicUpdate makes
 * Hibernate write only changed columns. SelectBeforeUpdate makes it read the row before updating a
 * detached instance, so an unchanged one causes no UPDATE.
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
@Table(name = "template_type")
@SelectBeforeUpdate
@DynamicUpdate
public class TemplateType implements Serializable, BaseEntityForDocument {

	private TemplateTypeId id;
	
	private String description;
	
	
	public TemplateType() { }


	@EmbeddedId
	@AttributeOverrides({ 		
			@AttributeOverride(name = "typeCode", column = @Column(name = "TypeCode", nullable = false)),
			@AttributeOverride(name = "applicationCode", column = @Column(name = "ApplicationCode", nullable = false)),
			@AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false)) } )
	public TemplateTypeId getId() {
		return id;
	}

	public void setId(TemplateTypeId id) {
		this.id = id;
	}
	

	@Column(name = "Description", nullable = true, length = 100)
	public String getDescription() {
		return description;
	}


	public void setDescription(String description) {
		this.description = description;
	}


}
