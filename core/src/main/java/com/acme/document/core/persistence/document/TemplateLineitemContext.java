/*
 * Entity for one key-value context entry of a template line-item block, stored in the table
 * template_lineitem_context. The embedded TemplateLineitemContextId carries the application,
 * tenant, template, block and a string key; the only other column is the value, which holds up to
 * 100 characters. As with the block entity, SelectBeforeUpdate and DynamicUpdate make an update of
 * a reattached instance check the current row first and then write only the changed columns.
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
@Table(name = "template_lineitem_context")
@SelectBeforeUpdate
@DynamicUpdate
public class TemplateLineitemContext implements Serializable, BaseEntityForDocument {

	// Fields

	private TemplateLineitemContextId id;
	private String contextValue;

	// Constructors

	/** default constructor */
	public TemplateLineitemContext() {
	}

	/** minimal constructor */
	public TemplateLineitemContext(TemplateLineitemContextId id, Template docTemplate) {
		this.id = id;
	}

	/** full constructor */
	public TemplateLineitemContext(TemplateLineitemContextId id, Template docTemplate, String contextValue) {
		this.id = id;
		this.contextValue = contextValue;
	}

	// Property accessors
	@EmbeddedId
	@AttributeOverrides({
			// Each override name must match a property of TemplateLineitemContextId; contextKey is
			// the one string part of the key and, like ContextValue, is limited to 100 characters.
			@AttributeOverride(name = "applicationCode", column = @Column(name = "ApplicationCode", nullable = false)),
			@AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false)),
			@AttributeOverride(name = "templateCode", column = @Column(name = "TemplateCode", nullable = false)),
			@AttributeOverride(name = "blockNo", column = @Column(name = "BlockNo", nullable = false)),
			@AttributeOverride(name = "contextKey", column = @Column(name = "ContextKey", nullable = false, length = 100)) })
	public TemplateLineitemContextId getId() {
		return this.id;
	}

	public void setId(TemplateLineitemContextId id) {
		this.id = id;
	}

	@Column(name = "ContextValue", length = 100)
	public String getContextValue() {
		return this.contextValue;
	}

	public void setContextValue(String contextValue) {
		this.contextValue = contextValue;
	}

}
