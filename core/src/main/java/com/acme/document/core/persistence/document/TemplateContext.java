/*
 * Maps a key/value pair in template_context. The primary key is template, tenant and application
 * code, and contextKey is not part of it, so each such triple holds at most one pair.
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

/**
 * Hibernate reads the row before updating a detached instance and writes only the columns that
 * changed.
 */
@Entity
@Table(name = "template_context")
@SelectBeforeUpdate
@DynamicUpdate
public class TemplateContext implements Serializable ,BaseEntityForDocument{

	private TemplateContextId id;
	private String contextKey;
	private String contextValue;

	public TemplateContext() {
	}

	/**
	 * Sets only the key, so the id stays null. Call setId before persisting, because embedded keys
	 * are not generated.
	 */
	public TemplateContext(Template template, String contextKey) {
		this.contextKey = contextKey;
	}

	public TemplateContext(Template template, String contextKey, String contextValue) {
		this.contextKey = contextKey;
		this.contextValue = contextValue;
	}

	@EmbeddedId
	@AttributeOverrides({ @AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false)),
			@AttributeOverride(name = "applicationCode", column = @Column(name = "ApplicationCode", nullable = false)),
			@AttributeOverride(name = "templateCode", column = @Column(name = "TemplateCode", nullable = false)) })
	public TemplateContextId getId() {
		return this.id;
	}

	public void setId(TemplateContextId id) {
		this.id = id;
	}


	@Column(name = "ContextKey", nullable = false, length = 100)
	public String getContextKey() {
		return this.contextKey;
	}

	public void setContextKey(String contextKey) {
		this.contextKey = contextKey;
	}

	/**
	 * Nullable and limited to 100 characters, the same limit as the key, which is NOT NULL.
	 */
	@Column(name = "ContextValue", length = 100)
	public String getContextValue() {
		return this.contextValue;
	}

	public void setContextValue(String contextValue) {
		this.contextValue = contextValue;
	}
}
