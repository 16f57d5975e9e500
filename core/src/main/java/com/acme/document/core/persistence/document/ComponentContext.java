/*
 * Maps a row of component_context as a JPA entity: a context key and an optional value stored per
 * component code. The ComponentContextId key pairs the int component code with a context key of up
 * to 100 characters, and contextValue, also up to 100 characters, may be null. Before updating a
 * detached instance, Hibernate selects the row, and its UPDATE writes only the columns that
 * changed.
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
@Table(name = "component_context")
@SelectBeforeUpdate
@DynamicUpdate
public class ComponentContext implements Serializable, BaseEntityForDocument {

	private ComponentContextId id;
	private ComponentMaster componentMaster;
	private String contextValue;

	public ComponentContext() {
	}

	/**
	 * Leaves contextValue null, which the nullable ContextValue column stores as SQL NULL.
	 */
	public ComponentContext(ComponentContextId id, ComponentMaster componentMasterMaster) {
		this.id = id;
		this.componentMaster = componentMasterMaster;
	}

	public ComponentContext(ComponentContextId id, ComponentMaster componentMasterMaster, String contextValue) {
		this.id = id;
		this.componentMaster = componentMasterMaster;
		this.contextValue = contextValue;
	}

	@EmbeddedId
	@AttributeOverrides({
			// These overrides repeat the column names, length and non-null rules that
			// ComponentContextId declares, so the key maps the same way from either side.
			@AttributeOverride(name = "componentCode", column = @Column(name = "ComponentCode", nullable = false)),
			@AttributeOverride(name = "contextKey", column = @Column(name = "ContextKey", nullable = false, length = 100)) })
	public ComponentContextId getId() {
		return this.id;
	}

	public void setId(ComponentContextId id) {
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
