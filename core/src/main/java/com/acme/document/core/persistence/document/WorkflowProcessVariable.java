/*
 * JPA entity for rows of workflow_process_variable, keyed by a three-code
 * WorkflowProcessVariableId and linked lazily to its Workflow through the key's workflowOwnCode
 * and tenantCode columns. Unlike workflow attributes, name, description and the template, field
 * and block numbers are ordinary columns, so they can change without changing identity. The
 * integer link columns are nullable wrapper types, while visible is a required primitive flag.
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
@Table(name = "workflow_process_variable")
public class WorkflowProcessVariable implements Serializable, BaseEntityForDocument {

	private WorkflowProcessVariableId id;
	private Workflow workflow;
	private String name;
	private String description;
	private Integer templateCode;
	private Integer fieldNo;
	private Integer blockNo;
	private Integer fieldType;
	/**
	 * Primitive, so it starts as false and is stored as false unless setVisible is called; neither
	 * constructor sets it.
	 */
	private boolean visible;

	public WorkflowProcessVariable() {
	}

	/**
	 * Minimal constructor for the required name; the nullable Integer columns and description stay
	 * null.
	 */
	public WorkflowProcessVariable(WorkflowProcessVariableId id, Workflow workflow, String name) {
		this.id = id;
		this.workflow = workflow;
		this.name = name;
	}

	public WorkflowProcessVariable(WorkflowProcessVariableId id, Workflow workflow, String name, String description, Integer templateCode,
			Integer fieldNo, Integer blockNo, Integer fieldType) {
		this.id = id;
		this.workflow = workflow;
		this.name = name;
		this.description = description;
		this.templateCode = templateCode;
		this.fieldNo = fieldNo;
		this.blockNo = blockNo;
		this.fieldType = fieldType;
	}

	/**
	 * Only the three codes form the key; the name and the other columns are plain data updated in
	 * place.
	 */
	@EmbeddedId

	@AttributeOverrides({ @AttributeOverride(name = "processVariableCode", column = @Column(name = "processVariableCode", nullable = false)),
			@AttributeOverride(name = "workflowOwnCode", column = @Column(name = "workflowOwnCode", nullable = false)),
			@AttributeOverride(name = "tenantCode", column = @Column(name = "tenantCode", nullable = false)) })
	public WorkflowProcessVariableId getId() {
		return this.id;
	}

	public void setId(WorkflowProcessVariableId id) {
		this.id = id;
	}

	/**
	 * Shares workflowOwnCode and tenantCode with the key and cannot write them, so the Workflow
	 * set here must match the codes in the id, or the stored link follows the id.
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

	@Column(name = "name", nullable = false, length = 100)
	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "description", length = 200)
	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * The columns are nullable and the getters return Integer, so a null here is stored as SQL
	 * NULL rather than 0.
	 */
	@Column(name = "templateCode")
	public Integer getTemplateCode() {
		return this.templateCode;
	}

	public void setTemplateCode(Integer templateCode) {
		this.templateCode = templateCode;
	}

	@Column(name = "fieldNo")
	public Integer getFieldNo() {
		return this.fieldNo;
	}

	public void setFieldNo(Integer fieldNo) {
		this.fieldNo = fieldNo;
	}

	@Column(name = "blockNo")
	public Integer getBlockNo() {
		return this.blockNo;
	}

	public void setBlockNo(Integer blockNo) {
		this.blockNo = blockNo;
	}

	/**
	 * Nullable like the other Integer columns; callers unboxing the result must check for null
	 * first.
	 */
	@Column(name = "fieldType")
	public Integer getFieldType() {
		return this.fieldType;
	}

	public void setFieldType(Integer fieldType) {
		this.fieldType = fieldType;
	}

	@Column(name = "visible", nullable = false)
	public boolean isVisible() {
		return this.visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

}
