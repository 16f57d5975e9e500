/*
 * JPA entity for rows of workflow_attribute, whose composite key WorkflowAttributeId holds every
 * column, the free-text description, name and value included, and which adds a lazy many-to-one
 * link to the owning Workflow. The link and the key share the workflowOwnCode and tenantCode
 * columns. Only the key writes them, so the key's codes decide which workflow a row belongs to.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "workflow_attribute")
public class WorkflowAttribute implements Serializable, BaseEntityForDocument {

	private WorkflowAttributeId id;
	private Workflow workflow;

	public WorkflowAttribute() {
	}

	public WorkflowAttribute(WorkflowAttributeId id, Workflow workflow) {
		this.id = id;
		this.workflow = workflow;
	}

	/**
	 * Since name, value and description are key parts, changing any of them changes the entity's
	 * identity and does not edit the row in place.
	 */
	@EmbeddedId
	@AttributeOverrides({ @AttributeOverride(name = "attributeCode", column = @Column(name = "attributeCode", nullable = false)),
			@AttributeOverride(name = "workflowOwnCode", column = @Column(name = "workflowOwnCode", nullable = false)),
			@AttributeOverride(name = "tenantCode", column = @Column(name = "tenantCode", nullable = false)),
			@AttributeOverride(name = "description", column = @Column(name = "description", length = 200)),
			@AttributeOverride(name = "name", column = @Column(name = "name", nullable = false, length = 100)),
			@AttributeOverride(name = "value", column = @Column(name = "value", nullable = false, length = 500)) })
	public WorkflowAttributeId getId() {
		return this.id;
	}

	public void setId(WorkflowAttributeId id) {
		this.id = id;
	}

	/**
	 * Both join columns are insertable and updatable false, so setting a different Workflow
	 * changes no stored column; the id must carry that workflow's ownCode and tenantCode.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(
			{ @JoinColumn(name = "workflowOwnCode", referencedColumnName = "ownCode", nullable = false, insertable = false, updatable = false),
					@JoinColumn(name = "tenantCode", referencedColumnName = "tenantCode", nullable = false, insertable = false, updatable = false) })
	public Workflow getWorkflow() {
		return this.workflow;
	}

	public void setWorkflow(Workflow workflow) {
		this.workflow = workflow;
	}

}
