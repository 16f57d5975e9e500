/*
 * Maps the module_workflow_config table. Each row is identified by a ModuleWorkflowConfigId of
 * tenant, company, module and workflow-own codes and carries an optional description of up to 100
 * characters. It has no @DynamicUpdate or @SelectBeforeUpdate, so Hibernate's default full-column
 * UPDATE applies.
 */
package com.acme.document.core.persistence.document;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "module_workflow_config")
public class ModuleWorkflowConfig implements java.io.Serializable, BaseEntityForDocument {

	private ModuleWorkflowConfigId id;
	private String description;

	public ModuleWorkflowConfig() {
	}

	/**
	 * Leaves description null, which the nullable Description column accepts.
	 */
	public ModuleWorkflowConfig(ModuleWorkflowConfigId id) {
		this.id = id;
	}


	public ModuleWorkflowConfig(ModuleWorkflowConfigId id, String description) {
		this.id = id;
		this.description = description;
	}


	@EmbeddedId

	@AttributeOverrides({
			// These overrides repeat the column names and non-null flags set on
			// ModuleWorkflowConfigId's getters; a value set here takes precedence over the
			// embeddable's own.
			@AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false)),
			@AttributeOverride(name = "compCode", column = @Column(name = "CompCode", nullable = false)),
			@AttributeOverride(name = "moduleNo", column = @Column(name = "ModuleNo", nullable = false)),
			@AttributeOverride(name = "workflowOwnCode", column = @Column(name = "WorkflowOwnCode", nullable = false))})
	public ModuleWorkflowConfigId getId() {
		return this.id;
	}

	public void setId(ModuleWorkflowConfigId id) {
		this.id = id;
	}

	@Column(name = "Description", length = 100)
	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
