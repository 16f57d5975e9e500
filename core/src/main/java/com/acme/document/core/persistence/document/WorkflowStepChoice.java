/*
 * Maps a row of workflow_step_choice to a JPA entity keyed by the embedded WorkflowStepChoiceId,
 * whose properties together form the key. The parent WorkflowStep is a lazy, read-only many-to-one
 * over the step, workflow owner and tenant columns of that key. One extra integer is kept only in
 * memory and never stored.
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
import javax.persistence.Transient;

@Entity
@Table(name = "workflow_step_choice")
public class WorkflowStepChoice implements Serializable, BaseEntityForDocument {

    private WorkflowStepChoiceId id;

    private WorkflowStep workflowStep;
    private int lastChoiceStepIdToJoin;

    /**
     * JPA uses this constructor to create instances when loading; the id and step stay null until
     * they are set.
     */
    public WorkflowStepChoice() {
    }

    public WorkflowStepChoice(WorkflowStepChoiceId id, WorkflowStep workflowStep) {
        this.id = id;
        this.workflowStep = workflowStep;
    }


    @EmbeddedId
    @AttributeOverrides({
            @AttributeOverride(name = "choiceCode", column = @Column(name = "choiceCode", nullable = false)),
            @AttributeOverride(name = "stepCode", column = @Column(name = "stepCode", nullable = false)),
            @AttributeOverride(name = "workflowOwnCode", column = @Column(name = "workflowOwnCode", nullable = false)),
            @AttributeOverride(name = "tenantCode", column = @Column(name = "tenantCode", nullable = false)),
            @AttributeOverride(name = "name", column = @Column(name = "name", length = 100)),
            @AttributeOverride(name = "condition", column = @Column(name = "condition", length = 500)),
            @AttributeOverride(name = "nextStepCode", column = @Column(name = "nextStepCode", nullable = false))})
    public WorkflowStepChoiceId getId() {
        return id;
    }

    public void setId(WorkflowStepChoiceId id) {
        this.id = id;
    }

    /**
     * Lazy fetching means the step may be loaded on first access rather than together with the
     * choice. Because insertable and updatable are false, only the id's codes decide which parent
     * is stored.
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

    @Transient
    public int getLastChoiceStepIdToJoin() {
        return lastChoiceStepIdToJoin;
    }

    public void setLastChoiceStepIdToJoin(int lastChoiceStepIdToJoin) {
        this.lastChoiceStepIdToJoin = lastChoiceStepIdToJoin;
    }
}
