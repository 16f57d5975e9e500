/*
 * Maps one row of the workflow_step_notification table to JPA. Every column of the row lives in an
 * embedded composite key, and a lazy many-to-one association points back to the owning workflow
 * step. The mapping annotations sit on the getters, so the provider reads and writes state through
 * these accessors rather than the fields. The step association reuses the key's workflow, step and
 * tenant columns in read-only form, so the key alone decides which step a row is linked to.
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
 * WF notification per step of a workflow.
 * <p>
 * Table: WORKFLOW_STEP_NOTIFICATION
 * </p>
 */
@Entity
@Table(name = "workflow_step_notification")
public class WorkflowStepNotification implements java.io.Serializable, BaseEntityForDocument {

    /**
     * Composite key holding the row's whole persistent content; replacing it through setId gives
     * the entity a different identity.
     */
    private WorkflowStepNotificationId id;

    private WorkflowStep workflowStep;

    /**
     * No-argument constructor the JPA provider uses when it builds entities from query results.
     */
    public WorkflowStepNotification () {
    }

    public WorkflowStepNotification(WorkflowStepNotificationId id, WorkflowStep workflowStep) {
        this.id = id;
        this.workflowStep = workflowStep;
    }

    @EmbeddedId
    @AttributeOverrides( {
            @AttributeOverride(name = "notificationCode", column = @Column(name = "notificationCode", nullable = false) ),
            @AttributeOverride(name = "workflowOwnCode", column = @Column(name = "workflowOwnCode", nullable = false) ),
            @AttributeOverride(name = "stepCode", column = @Column(name = "stepCode", nullable = false) ),
            @AttributeOverride(name = "tenantCode", column = @Column(name = "tenantCode", nullable = false )),
            @AttributeOverride(name = "name", column = @Column(name = "name", nullable = false, length = 50)),
            @AttributeOverride(name = "description", column = @Column(name = "description", length = 200)),
            @AttributeOverride(name = "status", column = @Column(name = "status")),
            @AttributeOverride(name = "expression", column = @Column(name = "expression", nullable = false, length = 300)),
            @AttributeOverride(name = "message", column = @Column(name = "message", nullable = false, length = 300)),
            @AttributeOverride(name = "subType", column = @Column(name = "subType")),
            @AttributeOverride(name = "watcherMsgExpr", column = @Column(name = "watcherMsgExpr", nullable = false, length = 300))})    public WorkflowStepNotificationId getId() {
        return id;
    }

    public void setId(WorkflowStepNotificationId id) {
        this.id = id;
    }

    /**
     * Declared with insertable and updatable false because the embedded key already writes the
     * workflowOwnCode, stepCode and tenantCode columns. Assigning a different step through
     * setWorkflowStep therefore changes only the in-memory link, not the stored columns.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumns({
            @JoinColumn(name = "workflowOwnCode", referencedColumnName = "workflowOwnCode", nullable = false, insertable = false, updatable = false),
            @JoinColumn(name = "stepCode", referencedColumnName = "stepCode", nullable = false, insertable = false, updatable = false),
            @JoinColumn(name = "tenantCode", referencedColumnName = "tenantCode", nullable = false, insertable = false, updatable = false)
    })
    public WorkflowStep getWorkflowStep() {
        return workflowStep;
    }

    public void setWorkflowStep(WorkflowStep workflowStep) {
        this.workflowStep = workflowStep;
    }
}
