/*
 * Maps one row of workflow_step_attribute to a JPA entity whose embedded composite key covers
 * every column, including the free-text name, description and value. The owning WorkflowStep is
 * reached through a lazy many-to-one that reuses three of those key columns, so the key alone
 * decides which step a row belongs to.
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
@Table(name = "workflow_step_attribute")
public class WorkflowStepAttribute implements Serializable, BaseEntityForDocument {


    /**
     * Value, name and description are key parts, so editing any of them yields a different
     * identity. JPA does not allow changing the key of a managed entity, so a changed attribute
     * means removing this row and persisting a new one.
     */
    private WorkflowStepAttributeId id;
    private WorkflowStep workflowStep;

    public WorkflowStepAttribute() {
    }

    public WorkflowStepAttribute(WorkflowStepAttributeId id, WorkflowStep workflowStep) {
        this.id = id;
        this.workflowStep = workflowStep;
    }

    @EmbeddedId
    @AttributeOverrides({
            @AttributeOverride(name = "attributeCode", column = @Column(name = "attributeCode", nullable = false)),
            @AttributeOverride(name = "workflowOwnCode", column = @Column(name = "workflowOwnCode", nullable = false)),
            @AttributeOverride(name = "tenantCode", column = @Column(name = "tenantCode", nullable = false)),
            @AttributeOverride(name = "stepCode", column = @Column(name = "stepCode", nullable = false)),
            @AttributeOverride(name = "description", column = @Column(name = "description", length = 200)),
            @AttributeOverride(name = "name", column = @Column(name = "name", length = 100)),
            @AttributeOverride(name = "value", column = @Column(name = "value", nullable = false, length = 100))})
    public WorkflowStepAttributeId getId() {
        return this.id;
    }

    public void setId(WorkflowStepAttributeId id) {
        this.id = id;
    }

    /**
     * Insertable and updatable are false because the same columns are already written through the
     * embedded id. Pointing workflowStep at a step whose codes differ from the id's changes
     * nothing in the stored row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumns({
            @JoinColumn(name = "stepCode", referencedColumnName = "stepCode", nullable = false, insertable = false, updatable = false),
            @JoinColumn(name = "workflowOwnCode", referencedColumnName = "workflowOwnCode", nullable = false, insertable = false, updatable = false),
            @JoinColumn(name = "tenantCode", referencedColumnName = "tenantCode", nullable = false, insertable = false, updatable = false)})
    public WorkflowStep getWorkflowStep() {
        return this.workflowStep;
    }

    public void setWorkflowStep(WorkflowStep workflowStep) {
        this.workflowStep = workflowStep;
    }

}
