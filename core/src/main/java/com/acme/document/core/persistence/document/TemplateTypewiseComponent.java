/*
 * Entity whose whole content is its four-part key of template type, component, application and
 * tenant codes, so a row in template_typewise_component records only that this combination exists.
 * It has no other columns, so changing any code means a different identity rather than an update
 * of the row.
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
@Table(name = "template_typewise_component")
@SelectBeforeUpdate
@DynamicUpdate

public class TemplateTypewiseComponent implements Serializable, BaseEntityForDocument {

	private TemplateTypewiseComponentId id;

	public TemplateTypewiseComponent() { }

	/**
	 * Builds the row straight from a ready key, which already carries all of its data.
	 */
	public TemplateTypewiseComponent(TemplateTypewiseComponentId id) {
		this.id = id;
	}
	
	@EmbeddedId
	@AttributeOverrides({ @AttributeOverride(name = "templateTypeCode", column = @Column(name = "TemplateTypeCode", nullable = false)),
			@AttributeOverride(name = "componentCode", column = @Column(name = "ComponentCode", nullable = false)),
			@AttributeOverride(name = "applicationCode", column = @Column(name = "ApplicationCode", nullable = false)),
			@AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false)) } )
	public TemplateTypewiseComponentId getId() {
		return this.id;
	}

	public void setId(TemplateTypewiseComponentId id) {
		this.id = id;
	}
}
