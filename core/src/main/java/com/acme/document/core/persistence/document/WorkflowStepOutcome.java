/*
 * Maps one row of the workflow_step_outcome table to JPA. All its columns are held in an embedded
 * composite key, and a lazy many-to-one link points to the workflow step the outcome belongs to.
 * Annotations on the getters make the provider use property access. The step link is resolved from
 * the key's own columns, so outcomes are attached to a step by the values stored in their key.
 */
package com.acme.document.core.persistence.document;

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

/**
 * Outcome definition for a step in a WF.
 * <p>
 * Table: WORKFLOW_STEP_OUTCOME
 * </p>
 */
@Entity
@Table(name = "workflow_step_outcome")
public class WorkflowStepOutcome implements java.io.Serializable, BaseEntityForDocument {


    /**
     * Composite key containing the outcome's codes, texts, field position, type and visibility; it
     * is the entity's whole persistent content apart from the step link.
     */
    private WorkflowStepOutcomeId id;

    private WorkflowStep workflowStep;

    public WorkflowStepOutcome() {
    }

    public WorkflowStepOutcome(WorkflowStepOutcomeId id, WorkflowStep workflowStep) {
        this.id = id;
        this.workflowStep = workflowStep;
    }

    @EmbeddedId
    @AttributeOverrides( {
            @AttributeOverride(name = "outcomeCode", column = @Column(name = "outcomeCode", nullable = false) ),
            @AttributeOverride(name = "workflowCode", column = @Column(name = "workflowCode", nullable = false) ),
            @AttributeOverride(name = "stepCode", column = @Column(name = "stepCode", nullable = false) ),
            @AttributeOverride(name = "tenantCode", column = @Column(name = "tenantCode", nullable = false) ),
            @AttributeOverride(name = "processVariableName", column = @Column(name = "processVariableName", length = 500)),
            @AttributeOverride(name = "name", column = @Column(name = "name", length = 100)),
            @AttributeOverride(name = "description", column = @Column(name = "description", length = 200)),
            @AttributeOverride(name = "expression", column = @Column(name = "expression", length = 500)),
            @AttributeOverride(name = "fieldNo", column = @Column(name = "fieldNo", nullable = false) ),
            @AttributeOverride(name = "blockNo", column = @Column(name = "blockNo", nullable = false) ),
            @AttributeOverride(name = "fieldType", column = @Column(name = "fieldType", nullable = false) ),
            @AttributeOverride(name = "visible", column = @Column(name = "visible", nullable = false) )
    })
    public WorkflowStepOutcomeId getId() {
        return id;
    }

    public void setId(WorkflowStepOutcomeId id) {
        this.id = id;
    }

    /**
     * The outcome table names its workflow column workflowCode while the step table calls it
     * workflowOwnCode, hence the explicit referencedColumnName. All three join columns are
     * read-only because the embedded key already writes them, so only the key decides the stored
     * link.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumns({
            @JoinColumn(name = "stepCode", referencedColumnName = "stepCode", nullable = false, insertable = false, updatable = false),
            @JoinColumn(name = "workflowCode", referencedColumnName = "workflowOwnCode", nullable = false, insertable = false, updatable = false),
            @JoinColumn(name = "tenantCode", referencedColumnName = "tenantCode", nullable = false, insertable = false, updatable = false),
    })
    public WorkflowStep getWorkflowStep() {
        return workflowStep;
    }

    public void setWorkflowStep(WorkflowStep workflowStep) {
        this.workflowStep = workflowStep;
    }
}
